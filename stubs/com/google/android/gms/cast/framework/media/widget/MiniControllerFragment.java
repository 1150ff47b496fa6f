// Stand-in for the Google Cast SDK (not served by any registry): the mini controller: title and a
// play/pause button (the app's id "button_2") bound through a UIMediaController, shown only while
// the cast session has media.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class MiniControllerFragment extends Fragment {
  private UIMediaController uiMediaController;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = inflater.getContext();
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    TextView title = new TextView(context);
    layout.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    ImageView button = new ImageView(context);
    int id = context.getResources().getIdentifier("button_2", "id", context.getPackageName());
    if (id != 0) button.setId(id);
    layout.addView(button);
    uiMediaController = new UIMediaController(requireActivity());
    // shown only while the cast session has media, with its title
    uiMediaController.bindViewVisibilityToMediaSession(layout, View.GONE);
    uiMediaController.bindTextViewToMetadataOfCurrentItem(title, MediaMetadata.KEY_TITLE);
    return layout;
  }

  public UIMediaController getUIMediaController() {
    return uiMediaController;
  }

  @Override
  public void onDestroy() {
    if (uiMediaController != null) {
      uiMediaController.dispose();
      uiMediaController = null;
    }
    super.onDestroy();
  }
}
