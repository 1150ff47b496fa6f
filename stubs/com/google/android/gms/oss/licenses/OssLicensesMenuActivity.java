// Stand-in for Play services' open source licences screen (not served by any registry): an
// activity that shows the title the app sets and a note that the licence list is not bundled.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
  private static String activityTitle;

  public static void setActivityTitle(String title) {
    activityTitle = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (activityTitle != null) {
      setTitle(activityTitle);
    }
    // No entry opens a licence here, unlike the library's tappable list.
    TextView text = new TextView(this);
    text.setText("Open source licences are not bundled in this build.");
    setContentView(text);
  }
}
