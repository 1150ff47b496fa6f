/*
 * Shows the detail screen for one content item. onCreate reads the content id, entry flags,
 * transition tag and footer type from the launching Intent, registers the screen with the
 * application's activity stack manager, and asks PlayerInfoViewModel for the content detail unless
 * it already holds one. When a detail model arrives, its content type code picks the fragment
 * placed in content_fragment_layout, or the not-found view. Player-info events and model updates
 * reach this class through the companion's static entry points, which forward to handler lambdas
 * that start as no-ops. onCreate installs those lambdas before it registers the observers built
 * with this activity. A collapsing app bar fades the header image and shows a title only while
 * fully collapsed.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityContentDetailBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailPackViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailSVODViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailSeriesViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragmentData
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewEventListener
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.dialog.AlertDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveContentDetailPackViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.openDateSettings
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceOrAddFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.shareText
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * コンテンツ詳細画面(各列表示)を表示するActivity
 */
class ContentDetailActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    // コンテンツ詳細ViewModelの取得
    private val viewModel: ContentDetailViewModel by lazy {
        // Built on first access through viewModelFactory. In practice that is the setEventListener
        // call in onCreate, so it is never touched before the activity exists.
        ViewModelProvider(this, viewModelFactory).get(ContentDetailViewModel::class.java)
    }

    // プレイヤー情報ViewModelの取得
    val playerInfoViewModel: PlayerInfoViewModel by lazy {
        // Holds contentDetailInfoMulti and playbackInitData, which are read by the toolbar title,
        // the event handlers and the fetch step. It is bound to the layout and is not private,
        // unlike viewModel.
        ViewModelProvider(this, viewModelFactory).get(PlayerInfoViewModel::class.java)
    }

    // レイアウトのバインディング
    private var binding: ActivityContentDetailBinding? = null

    // お気に入りデータの削除を巻き戻せるようにするSnackbarインスタンスを保持
    private var deleteSnackBar: Snackbar? = null

    // 自分の前に表示していたActivityを区別するためのTag文字列
    private var transitionTag = TAG

    // フッターは何のフッターを表示するか
    private var footerType: FooterType = FooterType.HOME

    // 画面遷移時に、指定IDのコンテンツ情報を取得するためのデータ
    private var contentId: String = ""

    // 月額パックからの導線では該当月の月額パックのみ表示する
    private var isFromMonthlyPack: Boolean = false

    // 新着・見放題詳細からの導線の場合
    private var isNewLive: Boolean = false

    // コンテンツタイプ
    private var contentType: ContentType = ContentType.NONE

    // コンテンツが存在しない表示中かどうか
    private var isDeadContent = false

    /**
     * Only ToggleToolbar has an effect; a null or any other event is ignored. The app bar expands
     * with animation when hide is false and collapses when hide is true.
     */
    fun onViewModelEvent(event: ContentDetailViewModelOneTimeEvent?) {
        if (event is ContentDetailViewModelOneTimeEvent.ToggleToolbar) {
            binding?.appbar?.setExpanded(!event.hide, true)
        }
    }

    // コンテンツ本体の詳細情報受け取り時の処理 (ObserverDispatcher2 から呼ばれる)
    private var modelChanged: (ContentDetailInfoMultiModel) -> Unit = {}
    /**
     * Both handler fields stay no-ops until onCreate replaces them. On the empty content id path
     * onCreate returns early, so they are never replaced.
     */
    private var playerInfoEventHandler: (PlayerInfoViewModelOneTimeEvent) -> Unit = {}

    /**
     * The JvmStatic functions give outside callers a static way in that needs only the activity
     * instance. Each one simply invokes the matching lambda field, so its behaviour is whatever
     * onCreate installed.
     */
    companion object {
        @JvmStatic
        fun onModelChanged(activity: ContentDetailActivity, model: ContentDetailInfoMultiModel) = activity.modelChanged(model)

        @JvmStatic
        fun onPlayerInfoEvent(activity: ContentDetailActivity, event: PlayerInfoViewModelOneTimeEvent) =
            activity.playerInfoEventHandler(event)

        /**
         * Tag文字列
         */
        private val TAG: String = ContentDetailActivity::class.java.simpleName

        /**
         * コンテンツIDを指定するためのデータのキー
         */
        const val INTENT_DATA_CONTENT_ID = "content_id"

        /**
         * 月額パックからの導線かどうかを指定するためのデータのキー
         */
        const val INTENT_DATA_IS_FROM_MONTHLY_PACK = "isFromMonthlyPack"

        /**
         * 新着・見放題詳細画面からの導線の場合取得するデータのキー
         */
        const val INTENT_DATA_IS_NEW_LIVE = "is_new_live"

        /**
         * 遷移タグを指定するためのキー
         */
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"

        /**
         * フッターレイアウトのタイプを指定するためのキー
         */
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"

        /**
         * お気に入り削除のSnackbar表示時間
         */
        private const val DELETE_SNACKBAR_VISIBLE_TIME = 5000

        /**
         * 別のContentDetailのActivityを起動するためのIntentを生成する。
         *
         * @param context コンテキスト
         * @param contentId 画面遷移時にコンテンツ詳細を取得するためのコンテントID
         * @param isFromMonthlyPack 月額パック経由で遷移する際にtrue
         * @param isNewLive 構築したIntentにて起動させる先がコンテンツ詳細系(新着, Live)であることを指定
         * @param transitionTag 自分を呼び出しているActivityのTag情報
         * @param footerType フッターをどのように表示するか指定
         * @return 指定したActivityを起動するためのIntent
         */
        fun createIntent(
            context: Context,
            contentId: String,
            isFromMonthlyPack: Boolean,
            isNewLive: Boolean,
            transitionTag: String,
            footerType: FooterType
        ): Intent {
            // The transition tag extra is the caller's tag with this class's TAG appended. For
            // example, caller tag "X" gives "X_ContentDetailActivity". The footer type is put as
            // an extra that onCreate reads back with getSerializableExtra.
            return Intent(
                context, ContentDetailActivity::class.java
            ).apply {
                // コンテンツID
                putExtra(INTENT_DATA_CONTENT_ID, contentId)

                // 月額パックからの遷移かどうか
                putExtra(INTENT_DATA_IS_FROM_MONTHLY_PACK, isFromMonthlyPack)

                // 新着・見放題詳細からの遷移かどうか
                putExtra(INTENT_DATA_IS_NEW_LIVE, isNewLive)

                // 遷移時のTag情報
                putExtra(
                    INTENT_DATA_TRANSITION_TAG,
                    "${transitionTag}_${TAG}"
                )

                // フッターのタイプを指定
                putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
            }
        }
    }

    /**
     * ActivityStackManagerに登録するためのキーを生成する
     *
     * @return ActivityStackManagerのpushActivityメソッドに渡すキー文字列
     */
    fun buildTransitionKey(): String {
        // An empty tag falls back to TopActivity.tag. With the tag "X_ContentDetailActivity" from
        // createIntent, the key becomes "X_ContentDetailActivity_ContentDetailActivity". onCreate
        // pushes this key and onDestroy removes it, so transitionTag must not change between those
        // calls or the two keys would differ.
        return "${transitionTag.ifEmpty { TopActivity.tag }}_${TAG}"
    }

    /**
     * 表示要素の情報を設定する
     */
    fun setupViews() {
        // Does nothing if binding is null. It runs on both the normal and the empty-id paths,
        // after showDeadContent in the latter, so the dead-content title shows there as well.
        binding?.let { binding ->

            // ツールバーを一番前面に
            binding.appbar.bringToFront()

            // 初期化時は未設定とする
            var scrollRange = -1

            // Toolbarスクロール時のコールバック
            binding.appbar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appbar, verticalOffset ->
                    if (scrollRange == -1) {
                        // The range is captured on the first offset callback and reused
                        // afterwards; -1 means not yet known. The offset runs from 0 when expanded
                        // to -range when collapsed. The alpha is (1 - offset/-range) * 255: with
                        // range 300, an offset of 0 gives 255, -150 gives 127, and -300 gives 0.
                        scrollRange = appbar?.totalScrollRange ?: -1
                    }
                    // スクロール量に合わせてヘッダー画像を透過させる
                    binding.headerImage.imageAlpha =
                        ((1.0f - verticalOffset.toFloat() / (scrollRange * -1)) * 255).toInt()
                    // The not-found title takes priority over the collapsed-title rule and shows
                    // at every scroll position once showDeadContent has set the flag.
                    if (isDeadContent) {
                        binding.title.text = getString(R.string.player_view_content_dead_toolbar_title)
                    } else {
                        // 折りたたみ切った時のみタイトルを表示する
                        binding.title.text = if (scrollRange + verticalOffset == 0) {
                            // range + offset == 0 only when fully collapsed; any other position
                            // clears the title. A missing model also gives an empty title.
                            val value = playerInfoViewModel.contentDetailInfoMulti.value
                            if (value != null) {
                                (if (contentType == ContentType.SEASON &&
                                    playerInfoViewModel.playbackInitData.contentId == value.contentId
                                ) {
                                    // For a SEASON whose model id equals the id this screen opened
                                    // with, the model's own title is used.
                                    value.title
                                } else {
                                    // In every other case the first child's name is preferred,
                                    // falling back to the model title. A null result becomes an
                                    // empty string.
                                    value.childContents.firstOrNull()?.name ?: value.title
                                }) ?: ""
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                }
            )

            // ナビゲーション(戻る)用ボタンのクリックリスナを設定
            binding.navigationLayout.setOnClickListener { onBackPressed() }
            // Attaches the cast button in the toolbar through the project's cast helper.
            CastSafeUtil.setUpCastButton(this, binding.mediaRouteButton)
        }
    }

    /**
     * 存在しない場合の表示処理を行う
     */
    fun showDeadContent() {
        // If binding is null, neither the flag nor the fragment changes. Otherwise the flag makes
        // the offset listener show the not-found title. The app bar collapses without animation,
        // and the not-found fragment takes the same container the detail fragments use, replacing
        // any of them.
        binding?.let { binding ->
            // 存在しない場合はツールバーを隠す
            isDeadContent = true
            binding.appbar.setExpanded(false, false)

            replaceOrAddFragment(
                supportFragmentManager,
                R.id.content_fragment_layout,
                DeadContentFragment.newInstance(false)
            )
        }
    }

    /**
     * Called for footer navigation, since setupListener(this) registers this activity. The target
     * starts with the transition animation turned off.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Tapping the already selected footer item has no effect on this screen.
     */
    override fun onReselected() {
        // 再選択時処理なしのため、triggerなし。
    }

    /**
     * The footer is laid out again for the new orientation and real screen size. Binding may be
     * null after onDestroy, in which case this is skipped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 画面の回転に合わせてフッターのタイプを変更して対応する
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    /**
     * The animation override comes after super.finish so that the closing transition is also
     * suppressed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The order matters. Extras must be read before the stack key is built, and each handler
     * lambda must be assigned before the observer that calls it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, then set as the content view. The lifecycle owner and model are
        // bound further down.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_content_detail,
            null,
            false
        )
        setContentView(binding?.root)
        overridePendingTransition(0, 0)
        // タブレット以外は画面回転を無効にするためPortraitに設定する。
        if (!DeviceUtils.isTablet(this)) {
            // On phones, setting the orientation may throw IllegalStateException; the exception is
            // recorded and the screen keeps going without the lock.
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (ex: IllegalStateException) {
                CrashlyticsHelper.recordException(ex)
            }
        }

        // Missing extras fall back to defaults: tag TAG, footer HOME, empty content id, and both
        // flags false. An empty id leads to the not-found view below.
        intent?.let {
            transitionTag = it.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            // A missing extra or one of another type both fall back to HOME through the safe cast.
            footerType = it.getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType
                ?: FooterType.HOME

            // 受け取ったコンテンツIDをセット
            contentId = it.getStringExtra(INTENT_DATA_CONTENT_ID) ?: ""

            // 月額パック詳細からの遷移かどうか
            isFromMonthlyPack =
                it.getBooleanExtra(INTENT_DATA_IS_FROM_MONTHLY_PACK, false)

            // 新着・見放題詳細からの導線かどうか
            isNewLive = it.getBooleanExtra(INTENT_DATA_IS_NEW_LIVE, false)
        }

        // このViewに対しての活動スタックをスタックマネージャーに登録しておく
        RTVApplication.instance.activityStackManager?.pushActivity(
            buildTransitionKey(),
            this
        )

        // DataBindingのLifecycleOwnerを有効化する
        binding?.lifecycleOwner = this

        // ViewModel設定
        binding?.viewModel = playerInfoViewModel

        // コンテンツIDの設定
        playerInfoViewModel.playbackInitData.contentId = contentId

        // コンテンツIDが入っていないときは終了する
        if (playerInfoViewModel.playbackInitData.contentId.isEmpty()) {
            // コンテンツが存在しないことを表示する
            showDeadContent()

            // 表示要素を設定
            setupViews()

            // 処理の終了
            return
        }

        // 表示要素を設定
        setupViews()

        // フッター設定
        binding?.footerLayout?.setupFooter(footerType)
        // The footer is set up only on the non-empty id path, so the footer callbacks are live
        // only there.
        binding?.footerLayout?.setupListener(this)

        // プレイヤーからの各種要求イベントに対する処理
        playerInfoEventHandler = { event: PlayerInfoViewModelOneTimeEvent ->
            when (event) {
                is PlayerInfoViewModelOneTimeEvent.LaunchLoginActivity -> loginIfOnline()
                is PlayerInfoViewModelOneTimeEvent.ShowDeleteFavoriteSnackBar -> {
                    // The snackbar appears only if both the model and the root view exist. The
                    // model is captured at show time, and the 5000 ms duration is passed as a
                    // custom duration.
                    val value = playerInfoViewModel.contentDetailInfoMulti.value
                    val root = binding?.root
                    if (value != null && root != null) {
                        deleteSnackBar = Snackbar.make(
                            root,
                            StringUtils.getString(R.string.favorite_delete_title),
                            DELETE_SNACKBAR_VISIBLE_TIME
                        )
                        // 削除を取り消してお気に入りに戻す
                        deleteSnackBar?.setAction(StringUtils.getString(R.string.favorite_undelete_text)) {
                            // Undo restores the model captured when the snackbar appeared, even if
                            // the LiveData value has changed since then.
                            playerInfoViewModel.restoreFavorite(value)
                        }
                        deleteSnackBar?.setActionTextColor(
                            ContextCompat.getColor(this, R.color.color_FFEA8A)
                        )
                        deleteSnackBar?.show()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowShareBottomSheet -> {
                    // With no parentId the item's own title is the subject; otherwise the parent's
                    // name is used, or an empty string. The subject and the model's vodShareUrl
                    // fill the share text format.
                    playerInfoViewModel.contentDetailInfoMulti.value?.let { value ->
                        val shareSubject = if (value.parentId.isEmpty()) value.title else value.parentModel.name.orEmpty()
                        shareText(
                            getString(R.string.share_title),
                            shareSubject,
                            getString(R.string.share_text, shareSubject, value.vodShareUrl)
                        )
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowRatingDialog -> {
                    // The rating chosen in the dialog is posted straight to the player info model.
                    RatingDialogFragment.showRatingDialog(supportFragmentManager) { rating: Int ->
                        playerInfoViewModel.postRating(rating)
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowWarningDialog -> {
                    // The warning and attention dialogs appear only when the model and its message
                    // are non-null; the dialog factory may also return null, and then nothing is
                    // shown.
                    playerInfoViewModel.contentDetailInfoMulti.value?.warningMessage?.let { message ->
                        AlertDialogFragment.newInstance(supportFragmentManager, message)?.showDialog()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowAttentionDialog -> {
                    playerInfoViewModel.contentDetailInfoMulti.value?.attentionMessage?.let { message ->
                        AlertDialogFragment.newInstance(supportFragmentManager, message)?.showDialog()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowErrorToast -> {
                    // This is shown as a short Snackbar, not a Toast, and only when the dialog
                    // code carries a message resource and the root view exists.
                    val code = event.dialogCode
                    val view = binding?.root
                    val messageResId = code.messageResId
                    if (view != null && messageResId != null) {
                        Snackbar.make(
                            view,
                            StringUtils.getString(messageResId),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowErrorDialog -> {
                    // エラーダイアログを表示し、肯定ボタン押下時に指定の処理を行う
                    fun showErrorDialog(positiveAction: (() -> Unit)? = null) {
                        // Only the positive button runs an action. Negative, denied, cancel and
                        // dismiss do nothing, and a null positiveAction makes the dialog purely
                        // informational.
                        CommonDialogFragment.showDialog(
                            fragmentManager = supportFragmentManager,
                            dialogCode = event.dialogCode,
                            listener = object : CommonDialogFragment.CommonDialogActionListener {
                                override fun onPositiveClick() {
                                    positiveAction?.invoke()
                                }

                                override fun onNegativeClick() {}

                                override fun onShowDenied() {}

                                override fun onCancelled() {}

                                override fun onDismiss() {}
                            }
                        )
                    }

                    // 802 opens the device date settings and 806 opens the app settings screen.
                    // 107, 112, 113 and 114 close this screen on confirm, and the other listed
                    // codes just show the dialog. Codes not listed here show nothing at all.
                    when (event.dialogCode) {
                        DialogCode.CODE_801 -> showErrorDialog()
                        DialogCode.CODE_802 -> showErrorDialog { openDateSettings() }
                        DialogCode.CODE_803,
                        DialogCode.CODE_804,
                        DialogCode.CODE_805 -> showErrorDialog()
                        DialogCode.CODE_806 -> showErrorDialog {
                            startActivity(AppSettingsActivity.createIntent(this))
                        }
                        DialogCode.CODE_809,
                        DialogCode.CODE_810,
                        DialogCode.CODE_811,
                        DialogCode.CODE_812,
                        DialogCode.CODE_813,
                        DialogCode.CODE_814,
                        DialogCode.CODE_815 -> showErrorDialog()
                        DialogCode.CODE_107,
                        DialogCode.CODE_112,
                        DialogCode.CODE_113,
                        DialogCode.CODE_114 -> showErrorDialog { finish() }
                        else -> {}
                    }
                }
                is PlayerInfoViewModelOneTimeEvent.ShowDeadContentInfo -> showDeadContent()
                is PlayerInfoViewModelOneTimeEvent.PlayContent -> {
                    // The player is started through the helper that confirms first while a cast
                    // session is connected.
                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(this, supportFragmentManager, event.initData)
                }
                // The episode list's play asks before casting; here the start of the player above asks, only while casting
                is PlayerInfoViewModelOneTimeEvent.ShowPlayCastConfirmDialog -> event.action()
                else -> {}
            }
        }
        // Registered after playerInfoEventHandler is assigned, so events delivered through
        // TaggedObserver reach the real handler rather than the no-op.
        playerInfoViewModel.oneTimeEvent.observe(this, TaggedObserver(this))

        // コンテンツ詳細表示用のViewEventListenerを設定
        viewModel.setEventListener(object : ContentDetailViewEventListener {
            // Opens a new detail screen for data.contentId rather than replacing this one.
            // isFromMonthlyPack is always false here. This screen's transitionTag is passed on, so
            // each nested screen's tag gains another "_ContentDetailActivity":
            // "X_ContentDetailActivity" becomes "X_ContentDetailActivity_ContentDetailActivity".
            override fun onFragmentData(data: ContentDetailViewFragmentData) {
                startActivity(
                    createIntent(
                        this@ContentDetailActivity,
                        data.contentId,
                        false,
                        data.isNewLive,
                        transitionTag,
                        footerType
                    )
                )
            }
        })

        // ViewModelのイベントオブザーバーを登録
        viewModel.oneTimeEvent.observeSafely(this) { event -> onViewModelEvent(event) }

        // レイアウト確定後にフラグメント領域の最小の高さを画面に合わせる
        binding?.contentFragmentLayout?.post {
            // Runs after the first layout pass, once root has a height. Binding is checked again
            // because the activity may have been destroyed before the post runs.
            binding?.let { it.contentFragmentLayout.minimumHeight = it.root.height }
        }

        // コンテンツ本体の詳細情報受け取り時
        modelChanged = { model: ContentDetailInfoMultiModel ->
            contentType = ContentType.fromTypeId(model.contentTypeCode.parseIntOrMinusOne())
            if (contentType == ContentType.NONE) {
                // contentType is kept in the field because the toolbar title checks for SEASON. A
                // type code that maps to NONE closes the screen without showing anything.
                finish()
            } else {
                // Each supported type replaces whatever fragment is in the container. For example,
                // a code for PACK with isNewLive true gives the new/live pack fragment.
                when (contentType) {
                    ContentType.SEASON -> {
                        // The isNewLive flag picks the new/live pack fragment for both SEASON and
                        // PACK; only the regular series fragment receives isFromMonthlyPack.
                        if (isNewLive) {
                            replaceOrAddFragment(
                                supportFragmentManager,
                                R.id.content_fragment_layout,
                                NewLiveContentDetailPackViewFragment.newInstance(contentId, contentType)
                            )
                        } else {
                            replaceOrAddFragment(
                                supportFragmentManager,
                                R.id.content_fragment_layout,
                                ContentDetailSeriesViewFragment.newInstance(
                                    contentId,
                                    contentType,
                                    isFromMonthlyPack
                                )
                            )
                        }
                    }
                    ContentType.PACK -> {
                        if (isNewLive) {
                            replaceOrAddFragment(
                                supportFragmentManager,
                                R.id.content_fragment_layout,
                                NewLiveContentDetailPackViewFragment.newInstance(contentId, contentType)
                            )
                        } else {
                            replaceOrAddFragment(
                                supportFragmentManager,
                                R.id.content_fragment_layout,
                                ContentDetailPackViewFragment.newInstance(contentId, contentType)
                            )
                        }
                    }
                    // MPACK ignores both entry flags and always uses the SVOD fragment.
                    ContentType.MPACK -> {
                        replaceOrAddFragment(
                            supportFragmentManager,
                            R.id.content_fragment_layout,
                            ContentDetailSVODViewFragment.newInstance(contentId, contentType)
                        )
                    }
                    // These types are not shown on this screen. The type is logged and the
                    // not-found view is used, just as for any other unmatched type.
                    ContentType.PRODUCT, ContentType.EPISODE -> {
                        CrashlyticsHelper.log("not allowed type: $contentType")
                        showDeadContent()
                    }
                    else -> {
                        CrashlyticsHelper.log("not allowed type: $contentType")
                        showDeadContent()
                    }
                }
            }
        }
        // Registered after modelChanged is assigned, so the first non-null model delivered through
        // the dispatcher picks the fragment.
        playerInfoViewModel.contentDetailInfoMulti.observeOnceOnlyNotNull(this, ObserverDispatcher2(this))

        // コンテンツデータが無い場合はデータを取得しに行く
        if (playerInfoViewModel.contentDetailInfoMulti.value == null) {
            // The fetch runs only when no model is held yet, so a model the ViewModel already
            // holds is shown without another request. The new/live entry uses its own fetch, with
            // false and null as its extra arguments.
            if (isNewLive) {
                playerInfoViewModel.fetchNewLiveContentDetailInfo(
                    playerInfoViewModel.playbackInitData.contentId,
                    false,
                    null
                )
            } else {
                playerInfoViewModel.fetchContentDetailInfo(
                    playerInfoViewModel.playbackInitData.contentId,
                    null
                )
            }
        }
    }

    /**
     * The footer layout is refreshed on every resume so it matches the current orientation and
     * screen size.
     */
    override fun onResume() {
        super.onResume()
        // 画面回転等でも元のタイプに戻すようにし、そのタイプに合わせてUIの更新も行う
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    /**
     * Dropping binding makes later callbacks such as the posted height update and the app bar
     * listener skip their work. The stack entry is removed using the same key that onCreate
     * pushed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        deleteSnackBar = null

        RTVApplication.instance.activityStackManager?.finishActivity(
            buildTransitionKey()
        )
    }

    // 遷移エフェクトを無効化
    override fun onNewIntent(intent: Intent?) {
        // The new Intent's extras are not read again; the content and tag from the first launch
        // stay in effect, and only the transition animation is suppressed.
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }
}
