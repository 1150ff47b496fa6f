package jp.co.valvilio.video.showtimeplayer.databinding

import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.DataBinderMapperImpl
import jp.co.valvilio.video.showtimeplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Every layout of the app's binding mapper inflates through DataBindingUtil (androidx.databinding.DataBinderMapperImpl
 * joining the app's mapper), and runs its bindings with each variable set (to null); laid out on a phone, none draws
 * a shown text over another.
 */
@RunWith(RobolectricTestRunner::class)
class MapperLayoutsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    /** Each mapper layout inflated into a parent's layout params and bound with its variables set (to null), as [bound] gets it. */
    private fun bindEach(bound: (String, ViewDataBinding) -> Unit) {
        val appMapper = DataBinderMapperImpl()
        for (field in R.layout::class.java.fields) {
            if (appMapper.getLayoutId("layout/${field.name}_0") == 0) continue
            // a screen's layout hosts a fragment (the cast mini controller), which only an activity's inflater makes
            val inflater = if (!field.name.startsWith("activity_")) inflater
                else LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), FrameLayout(inflater.context), false)
            assertSame(field.name, binding, DataBindingUtil.getBinding(binding.root))
            // fragment_login's tint is a colour resource its view model gives: without one it reads id 0
            if (field.name == "fragment_login") continue
            for (id in 0..44) binding.setVariable(id, null)
            binding.executePendingBindings()
            assertFalse(field.name, binding.hasPendingBindings())
            bound(field.name, binding)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun noShownTextLiesOverAnother() {
        val offenders = sortedMapOf<String, List<String>>()
        bindEach { name, binding -> textsOverTexts(binding.root).let { if (it.isNotEmpty()) offenders[name] = it } }
        assertEquals("layouts with text over text", emptyMap<String, List<String>>(), offenders)
    }

    /** The content detail binding's fragment container, where the detail's pages go, is the layout's fragment_container view. */
    @Test
    fun theContentDetailBindingsFragmentContainerIsTheLayoutsContainer() {
        val binding = DataBindingUtil.inflate<FragmentContentDetailViewBinding>(inflater, R.layout.fragment_content_detail_view, FrameLayout(inflater.context), false)
        assertSame(binding.root.findViewById<View>(R.id.fragment_container), binding.fragmentContainer)
    }

    /** In landscape the VOD player's episode panel, open while the controls show (a tap on the top bar above it shows them), hides what lies under it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w891dp-h411dp-land")
    fun inLandscapeTheVodEpisodePanelLiesUnderTheControls() {
        val binding = ViewVodPlayerBinding.inflate(inflater, FrameLayout(inflater.context), false)
        binding.executePendingBindings()
        // playing: the player's view with its controls shown (an info view model shows it), the play type picker gone
        binding.playerView.visibility = View.VISIBLE
        binding.playbackSelectPlayType.root.visibility = View.GONE
        binding.doubleTapLayout.root.visibility = View.GONE
        binding.playbackSubInfo.root.visibility = View.VISIBLE
        binding.playbackSubInfo.seriesTitleLayout.visibility = View.VISIBLE
        assertEquals(emptyList<String>(), textsOverTexts(binding.root))
    }

    /** Laid out on the screen with its empty texts given words, the pairs of shown texts in [root] that lie over each other (a text an opaque view drawn after it hides left out). */
    private fun textsOverTexts(root: View): List<String> {
        val metrics = root.resources.displayMetrics
        fillEmptyTexts(root)
        val height = if (root.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED
        root.measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(metrics.heightPixels, height))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val drawn = mutableListOf<Pair<TextView, Rect>>()
        val covers = mutableListOf<Pair<Int, Rect>>()
        shownTexts(root, 0, 0, Rect(0, 0, root.width, root.height), drawn, covers)
        val texts = drawn.filterIndexed { i, text -> covers.none { it.first > i && it.second.contains(text.second) } }
        return texts.indices.flatMap { i -> (i + 1 until texts.size).filter { Rect.intersects(texts[i].second, texts[it].second) }
            .map { "${describe(texts[i].first)} over ${describe(texts[it].first)}" } }
    }

    /** Shown texts that the binding left empty get words, as data gives them, once the bindings of views inside (a custom view's own) have run. */
    private fun fillEmptyTexts(view: View) {
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.executePendingBindings()
        if (view.visibility != View.VISIBLE) return
        if (view is ViewGroup) (0 until view.childCount).forEach { fillEmptyTexts(view.getChildAt(it)) }
        if (view is TextView && view !is Button && view !is EditText && view.text.isEmpty()) view.text = "Sample words"
    }

    /**
     * The drawn rectangle (in the root's coordinates, within every parent's bounds) of each shown, non-empty text, in
     * drawing order; into [covers] the bounds of each view with an opaque background, with the count of texts drawn before it.
     */
    private fun shownTexts(view: View, x: Int, y: Int, clip: Rect, into: MutableList<Pair<TextView, Rect>>, covers: MutableList<Pair<Int, Rect>>) {
        if (view.visibility != View.VISIBLE) return
        val bounds = Rect(x, y, x + view.width, y + view.height)
        if (!bounds.intersect(clip)) return
        if (view.alpha == 1f && view.background?.opacity == PixelFormat.OPAQUE) covers += into.size to Rect(bounds)
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            shownTexts(child, x + child.x.toInt() - view.scrollX, y + child.y.toInt() - view.scrollY, bounds, into, covers)
        }
        val layout = (view as? TextView)?.layout
        if (layout == null || view.text.isBlank()) return
        val left = (0 until layout.lineCount).minOf { layout.getLineLeft(it) }.toInt() + view.totalPaddingLeft
        val right = (0 until layout.lineCount).maxOf { layout.getLineRight(it) }.toInt() + view.totalPaddingLeft
        val text = Rect(x + left - view.scrollX, y + view.totalPaddingTop, x + right - view.scrollX, y + view.totalPaddingTop + layout.height)
        if (text.intersect(bounds)) into += view to text
    }

    private fun describe(view: TextView) =
        (if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.tag ?: view.javaClass.simpleName).toString() + " \"${view.text}\""
}
