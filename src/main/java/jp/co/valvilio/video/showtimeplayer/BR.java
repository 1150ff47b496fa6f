/*
 * Gives each binding variable and bindable property name a unique int id, numbered 1 to 44 in the
 * character-code order of the names, with 0 set apart. Binding classes and observable models pass
 * these ids instead of the name strings.
 */
package jp.co.valvilio.video.showtimeplayer;

/** Ids of the variables and bindable properties of the layouts (the ids the bindings use as literals). */
public class BR {
  /**
   * In the data binding library id 0 stands for every property at once, so notifying with it
   * refreshes all bound expressions.
   */
  public static final int _all = 0;

  /**
   * These are compile-time constants, so Java and Kotlin callers copy the number into their own
   * compiled code; changing a value without rebuilding every user leaves the old numbers in use.
   */
  public static final int body = 1;

  public static final int callback = 2;

  public static final int contentDetailInfoMulti = 3;

  public static final int contentDetailViewModel = 4;

  public static final int data = 5;

  public static final int dataTitle = 6;

  public static final int description = 7;

  public static final int displayDebugInfo = 8;

  public static final int downloadViewModel = 9;

  public static final int enableLiveChat = 10;

  public static final int exoPlayerViewModel = 11;

  public static final int forceDisabledDownload = 12;

  public static final int infoViewModel = 13;

  public static final int isDebugMode = 14;

  public static final int isDownloaded = 15;

  public static final int isFromMonthlyPack = 16;

  public static final int isFullScreenMode = 17;

  public static final int isPipMode = 18;

  /**
   * Order is by character code, where capitals come first: isSVOD sorts before isSelected because
   * 'V' is smaller than 'e', and plCallback comes before playButtonSetting for the same reason.
   */
  public static final int isSVOD = 19;

  public static final int isSelected = 20;

  public static final int isSeriesFromMonthlyPack = 21;

  public static final int isSuccessDownloadedLimitInfoFetching = 22;

  public static final int liveChatViewModel = 23;

  public static final int manifestSize = 24;

  public static final int message = 25;

  public static final int model = 26;

  public static final int newLiveViewModel = 27;

  public static final int plCallback = 28;

  public static final int plType = 29;

  public static final int playButtonSetting = 30;

  public static final int playbackSettings = 31;

  public static final int playerInfoViewModel = 32;

  public static final int playerType = 33;

  public static final int requireHeader = 34;

  public static final int showNotPurchasedNotice = 35;

  public static final int state = 36;

  public static final int subInfoAdapter = 37;

  public static final int text = 38;

  public static final int title = 39;

  public static final int type = 40;

  public static final int urgentNoticeVisible = 41;

  public static final int userName = 42;

  public static final int viewModel = 43;

  public static final int visibleChatButton = 44;
}
