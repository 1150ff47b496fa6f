/*
 * An otherwise empty abstract class holds the AndroidInjector subcomponent type for
 * LiveChatBlockListDialogFragment. Its nested Factory adds nothing beyond the inherited
 * AndroidInjector.Factory.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListDialogFragment;

public abstract class FragmentBindingModule_ContributeLiveChatBlockListDialogFragment {
  /**
   * Injects a LiveChatBlockListDialogFragment instance. The Factory builds one per instance.
   */
  public interface LiveChatBlockListDialogFragmentSubcomponent extends AndroidInjector<LiveChatBlockListDialogFragment> {
    public interface Factory extends AndroidInjector.Factory<LiveChatBlockListDialogFragment> {
    }
  }
}
