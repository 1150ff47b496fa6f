/*
 * Binds one scoreboard column per title in mScoreboardList, with the visitor entry on the top text
 * and the home entry on the bottom text of a ScoreboardLayout. Total, hit and error columns show
 * team totals, and every other column is treated as an inning whose two cells can be tapped. A tap
 * goes through createInningClickListener into handleInningClick, which either reports matching
 * PlGameInningPlayInfo entries or clears the selection via ScoreboardAdapterListener. The selected
 * side and inning live in mHomeAndVisitor and mPlayInning, which drive both click filtering and
 * the selected background on the next bind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ScoreboardLayout

/**
 * The three lists are read by the same index: position p uses title p, visitor entry p and home
 * entry p. Cells are only filled when both entry lists reach p. mHomeAndVisitor and mPlayInning
 * start empty, meaning no inning is selected.
 */
class ScoreboardAdapter(
    private val mContext: Context,
    private val mLayoutId: Int,
    private val mScoreboardList: List<String>,
    private var mVisitorScoreList: List<PlGameInningPlayInfo>,
    private var mHomeScoreList: List<PlGameInningPlayInfo>,
    private var mHomeAndVisitor: String = "",
    private var mPlayInning: String = "",
    private val mIsLIVEContent: Boolean,
    private val mIsImmediatelyVOD: Boolean,
    private var mIsScoreDisplay: Boolean = true,
    private val mListener: ScoreboardAdapterListener,
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
) : RecyclerView.Adapter<ScoreboardAdapter.ViewHolder>() {
    /**
     * Checked only when a tap would change the selection; false blocks selecting and
     * onInningClicked but not onClearSelection.
     */
    private var mEnableInningClick = true
    fun setEnableInningClick(enable: Boolean) {
        mEnableInningClick = enable
    }

    /**
     * True only for a playable inning that differs from the stored selection by side or inning.
     * With selection visitor/3, (home, 3, true) and (visitor, 4, true) give true, (visitor, 3,
     * true) gives false, and any call with isInningPlay false gives false.
     */
    fun isInningChanged(
        homeOrVisitor: String,
        inning: String,
        isInningPlay: Boolean
    ): Boolean {
        return isInningPlay && (mPlayInning != inning || mHomeAndVisitor !=
                homeOrVisitor)
    }

    /**
     * Replaces both entry lists and rebinds every cell. The lists must stay index-aligned with
     * mScoreboardList, and positions beyond the shorter list get hidden buttons.
     */
    fun updateScoreLists(visitorScoreList: List<PlGameInningPlayInfo>, homeScoreList: List<PlGameInningPlayInfo>) {
        mVisitorScoreList = visitorScoreList
        mHomeScoreList = homeScoreList
        notifyDataSetChanged()
    }

    /**
     * Rebinds all cells because mapToScoreText reads this flag only at bind time.
     */
    fun setScoreDisplay(isScoreDisplay: Boolean) {
        mIsScoreDisplay = isScoreDisplay
        notifyDataSetChanged()
    }
    /**
     * With scores hidden, any non-empty value becomes "-", so "5" and "0" both show "-", while an
     * empty cell stays empty. With scores shown, the text passes through unchanged.
     */
    fun mapToScoreText(score: String): String {
        var scoreText = score
        if (!mIsScoreDisplay) {
            scoreText = if (score.isNotEmpty()) "-" else ""
        }
        return scoreText
    }

    /**
     * The inflated layout must contain a ScoreboardLayout with id score_board_layout; because the
     * property is non-null, a missing view fails when the holder is constructed.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mItemLayout: ScoreboardLayout = view.findViewById(R.id.score_board_layout)
    }

    /**
     * Listener for scoreboard inning clicks
     */
    interface ScoreboardAdapterListener {
        /**
         * Called once per loaded entry matching the tapped column, with the side string and
         * whether the content is live.
         */
        fun onInningClicked(plGameInningPlayInfo: PlGameInningPlayInfo, top: String, isLIVE: Boolean)

        /**
         * Called when a non-playable inning is tapped, or when an unchanged playable cell with a
         * non-empty score is tapped.
         */
        fun onClearSelection()
    }

    /**
     * With nothing selected both fields are empty, so only an empty side and inning would match.
     */
    fun isCurrentInning(top: String, inningCode: String): Boolean {
        return mHomeAndVisitor == top && mPlayInning == inningCode
    }

    /**
     * Handles a tap in this order. A tap on the stored selection is ignored. A non-playable inning
     * clears the selection. A changed inning, if clicks are enabled, reports every loadedDataList
     * entry whose inning equals inningCode. Otherwise, a cell with a non-empty score clears the
     * selection. Changing the stored selection here does not rebind, so backgrounds follow it only
     * on the next bind.
     */
    private fun handleInningClick(
        top: String, inningCode: String,
        isInningPlay: Boolean,
        clickInningPlaying: Boolean,
        loadedDataList: List<PlGameInningPlayInfo>,
        score: String,
        view: View
    ) {
        if (isCurrentInning(top, inningCode)) {
            return
        }

        if (!isInningPlay) {
            mListener.onClearSelection()
            return
        }

        if (clickInningPlaying) {
            if (isCurrentInning(top, inningCode) || !mEnableInningClick) {
                return
            }
            // Only non-live content remembers the selected inning
            if (!mIsLIVEContent && !mIsImmediatelyVOD) {
                mHomeAndVisitor = top
                mPlayInning = inningCode
            }
            // inningCode is the column title as filled in by onBindViewHolder, so titles must
            // equal the entries' inning values for anything to be reported. Several matches fire
            // onInningClicked once each.
            val filteredList = loadedDataList.filter { inningCode == it.inning }
            filteredList.forEach { plGameInningPlayInfo ->
                mListener.onInningClicked(plGameInningPlayInfo, top, mIsLIVEContent)
            }
            return
        }

        // Reached for a playable inning that isInningChanged reported as unchanged. score is the
        // displayed text, so a masked "-" also counts as non-empty.
        if (score.isNotEmpty()) {
            mListener.onClearSelection()
        }
    }

    /**
     * Arguments are captured at bind time. The stored selection, mEnableInningClick and
     * mIsLIVEContent are read when the tap happens.
     */
    fun createInningClickListener(
        isInningPlay: Boolean,
        clickInningPlaying: Boolean,
        score: String,
        top: String,
        inningCode: String,
        loadedDataList: List<PlGameInningPlayInfo>
    ): View.OnClickListener {
        return View.OnClickListener { view ->
            handleInningClick(
                top,
                inningCode,
                isInningPlay,
                clickInningPlaying,
                loadedDataList,
                score,
                view
            )
        }
    }

    /**
     * Both texts go through mapToScoreText, so hiding scores masks totals, hits and errors as well
     * as inning runs.
     */
    private fun bindScoreCell(
        holder: ViewHolder,
        topText: String,
        bottomText: String,
        textStyle: Typeface,
        textColor: Int
    ) {
        holder.mItemLayout.setItemTopText(mapToScoreText(topText))
        holder.mItemLayout.setItemBottomText(mapToScoreText(bottomText))
        holder.mItemLayout.setItemTextStyle(textStyle)
        holder.mItemLayout.setItemTextColor(textColor)
    }

    /**
     * One cell per title; entry lists shorter than this leave tail cells with hidden buttons.
     */
    override fun getItemCount(): Int {
        return mScoreboardList.size
    }

    /**
     * Holders are recycled, so all four text listeners are cleared first; otherwise an inning
     * cell's listeners would carry over into a totals cell.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.mItemLayout.setScoreboardLayoutVisibility(View.VISIBLE)
        viewHolder.mItemLayout.setItemTopTextOnTouchListener(null)
        viewHolder.mItemLayout.setItemTopTextOnClickListener(null)
        viewHolder.mItemLayout.setItemBottomTextOnTouchListener(null)
        viewHolder.mItemLayout.setItemBottomTextOnClickListener(null)

        // position < itemCount always holds during a bind; the other two checks skip columns the
        // entry lists don't cover.
        if (position < itemCount && position < mHomeScoreList.size && position < mVisitorScoreList.size) {
            val title = mScoreboardList[position]
            val visitorSpecies = mVisitorScoreList[position].score
            val homeSpecies = mHomeScoreList[position].score
            val visitorTotalScore = mVisitorScoreList[position].teamTotalScore
            val homeTotalScore = mHomeScoreList[position].teamTotalScore
            val visitorTotalHit = mVisitorScoreList[position].teamTotalHit
            val homeTotalHit = mHomeScoreList[position].teamTotalHit
            val visitorTotalError = mVisitorScoreList[position].teamTotalError
            val homeTotalError = mHomeScoreList[position].teamTotalError

            viewHolder.mItemLayout.setTitleText(title)
            // Titles are compared with localized resource strings, so the total, hit and error
            // columns are recognized by their displayed label. Any other title is drawn as an
            // inning with its per-inning score.
            when (title) {
                mContext.resources.getString(R.string.scoreboard_total) -> {
                    bindScoreCell(viewHolder, visitorTotalScore, homeTotalScore, Typeface.DEFAULT_BOLD, Color.WHITE)
                }

                mContext.resources.getString(R.string.scoreboard_hit) -> {
                    bindScoreCell(viewHolder, visitorTotalHit, homeTotalHit, Typeface.DEFAULT, ContextCompat.getColor(mContext, R.color.color_828282))
                }

                mContext.resources.getString(R.string.scoreboard_error) -> {
                    bindScoreCell(viewHolder, visitorTotalError, homeTotalError, Typeface.DEFAULT, ContextCompat.getColor(mContext, R.color.color_828282))
                }

                else -> {
                    bindScoreCell(viewHolder, visitorSpecies, homeSpecies, Typeface.DEFAULT, Color.WHITE)
                }
            }

            // Only the last column shows the trailing space.
            viewHolder.mItemLayout.setEndSpaceVisibility(if (position == itemCount -1) View.VISIBLE else View.GONE)

            val isInningTileText = !(mScoreboardList[position] == mContext.resources.getString(R.string.scoreboard_total) ||
                mScoreboardList[position] == mContext.resources.getString(R.string.scoreboard_hit) ||
                mScoreboardList[position]  == mContext.resources.getString(R.string.scoreboard_error))
            // Both buttons follow the visitor entry's isInningPlay. Each side is then INVISIBLE,
            // keeping its space, when its own score string is empty.
            if (isInningTileText) {
                if (mVisitorScoreList[position].isInningPlay) {
                    if (mVisitorScoreList[position].score.isNotEmpty()) {
                        viewHolder.mItemLayout.setItemTopButtonVisibility(View.VISIBLE)
                    } else {
                        viewHolder.mItemLayout.setItemTopButtonVisibility(View.INVISIBLE)
                    }
                    if (mHomeScoreList[position].score.isNotEmpty()) {
                        viewHolder.mItemLayout.setItemBottomButtonVisibility(View.VISIBLE)
                    } else {
                        viewHolder.mItemLayout.setItemBottomButtonVisibility(View.INVISIBLE)
                    }
                } else {
                    viewHolder.mItemLayout.setItemTopButtonVisibility(View.INVISIBLE)
                    viewHolder.mItemLayout.setItemBottomButtonVisibility(View.INVISIBLE)
                }
            } else {
                viewHolder.mItemLayout.setItemTopButtonVisibility(View.INVISIBLE)
                viewHolder.mItemLayout.setItemBottomButtonVisibility(View.INVISIBLE)
            }

            // Uses each entry's available flag, not isInningPlay, to decide whether a tap would
            // change the selection.
            val isInningChangedVisitor = isInningChanged(
                ScoreboardType.VISITOR.type,
                mVisitorScoreList[position].inning, mVisitorScoreList[position].available
            )
            val isInningChangedHome = isInningChanged(
                ScoreboardType.HOME.type,
                mHomeScoreList[position].inning, mHomeScoreList[position].available
            )
            // The visitor entry's isInningPlay is used for both sides' click listeners.
            val clickInningPlaying = mVisitorScoreList[position].isInningPlay

            // Arguments land by position: isInningPlay receives clickInningPlaying, and
            // clickInningPlaying receives isInningChangedVisitor. score is the displayed top text
            // and inningCode is the column title.
            val onVisitorButtonClickListener = createInningClickListener(
                clickInningPlaying,
                isInningChangedVisitor,
                viewHolder.mItemLayout.itemTopText,
                ScoreboardType.VISITOR.type,
                viewHolder.mItemLayout.titleText,
                mVisitorScoreList
            )
            val onHomeButtonClickListener = createInningClickListener(
                clickInningPlaying,
                isInningChangedHome,
                viewHolder.mItemLayout.itemBottomText,
                ScoreboardType.HOME.type,
                viewHolder.mItemLayout.titleText,
                mHomeScoreList
            )

            // Press feedback is attached only to cells whose tap would change the selection, while
            // both click listeners are attached to every inning cell.
            if (isInningTileText) {
                if (isInningChangedVisitor) {
                    viewHolder.mItemLayout.setItemTopTextOnTouchListener(
                        ScoreboardTouchListener(
                            this,
                            ScoreboardType.VISITOR.type,
                            viewHolder.mItemLayout.titleText,
                            touchAction = {
                                viewHolder.mItemLayout.setItemTopButtonBackground(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.bg_button_scoreboard_pressed
                                    )
                                )
                            },
                            cancelAction = {
                                viewHolder.mItemLayout.setItemTopButtonBackground(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.bg_button_scoreboard_default
                                    )
                                )
                            })
                    )
                }
                if (isInningChangedHome) {
                    viewHolder.mItemLayout.setItemBottomTextOnTouchListener(
                        ScoreboardTouchListener(
                            this,
                            ScoreboardType.HOME.type,
                            viewHolder.mItemLayout.titleText,
                            touchAction = {
                                viewHolder.mItemLayout.setItemBottomButtonBackground(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.bg_button_scoreboard_pressed
                                    )
                                )
                            },
                            cancelAction = {
                                viewHolder.mItemLayout.setItemBottomButtonBackground(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.bg_button_scoreboard_default
                                    )
                                )
                            })
                    )
                }
                viewHolder.mItemLayout.setItemTopTextOnClickListener(
                    onVisitorButtonClickListener
                )
                viewHolder.mItemLayout.setItemBottomTextOnClickListener(
                    onHomeButtonClickListener
                )
            }

            // The select background marks the stored side and inning, unless a cast session is
            // connected, which forces default everywhere. With selection home/5, column 5 gets
            // select on the bottom button and default on the top.
            if (isInningTileText) {
                viewHolder.mItemLayout.setItemTopButtonBackground(
                    ContextCompat.getDrawable(
                        mContext,
                        if (CastSessionManagerHelper.isSessionConnected() || ScoreboardType.VISITOR.type != mHomeAndVisitor ||
                            mVisitorScoreList[position].inning != mPlayInning) {
                            R.drawable.bg_button_scoreboard_default
                        } else R.drawable.bg_button_scoreboard_select
                    )
                )
                viewHolder.mItemLayout.setItemBottomButtonBackground(
                    ContextCompat.getDrawable(
                        mContext,
                        if (CastSessionManagerHelper.isSessionConnected() || ScoreboardType.HOME.type != mHomeAndVisitor ||
                            mHomeScoreList[position].inning != mPlayInning) {
                            R.drawable.bg_button_scoreboard_default
                        }
                        else R.drawable.bg_button_scoreboard_select
                    )
                )
            }
        } else {
            // Only button visibility is reset here; titles and texts keep whatever this recycled
            // holder showed before.
            viewHolder.mItemLayout.setItemTopButtonVisibility(View.INVISIBLE)
            viewHolder.mItemLayout.setItemBottomButtonVisibility(View.INVISIBLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; parent still
        // supplies the layout params.
        val view = mInflater.inflate(mLayoutId, parent, false)
        return ViewHolder(view)
    }
}
