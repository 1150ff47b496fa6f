/*
 * Holds the text and layout style attributes of a subtitle element as nullable fields, where null
 * means not set. A child style inherits from a parent through apply(), which fills only its unset
 * fields, and the copy constructor starts empty and applies the parent at once. The nested enums
 * hold the allowed keyword values. Three of them add fromString() to map camelCase keywords that
 * valueOf() on an upper-cased string cannot reach. equals and hashCode work on field values, so
 * two separately built styles with the same values compare equal.
 */
package com.obmelia.drmagent.subtitles;

import com.obmelia.drmagent.utils.Utils;

import java.util.List;

public class Style {
	public enum Direction {
		RTL, LTR
	}

	public enum Display {
		AUTO, NONE
	}

	public enum DisplayAlign {
		BEFORE, CENTER, AFTER
	}

	public enum FontStyle {
		NORMAL, ITALIC, OBLIQUE
	}

	public enum FontWeight {
		NORMAL, BOLD
	}

	public enum ShowBackground {
		ALWAYS, WHEN_ACTIVE;

		/**
		 * whenActive needs its own check because upper-casing gives WHENACTIVE, which matches no
		 * constant, while always simply becomes ALWAYS. A null value throws from toUpperCase, and
		 * an unknown one throws IllegalArgumentException from valueOf.
		 */
		public static ShowBackground fromString(String value) {
			if ("whenActive".equals(value)) {
				return WHEN_ACTIVE;
			}
			return ShowBackground.valueOf(value.toUpperCase());
		}
	}

	public enum TextAlign {
		LEFT, CENTER, RIGHT, START, END
	}

	public enum TextDecoration {
		NONE, UNDERLINE, NO_UNDERLINE, LINE_THROUGH, NO_LINETHROUGH, OVERLINE, NO_OVERLINE;

		/**
		 * The four camelCase keywords are matched before the fallback, and single words go through
		 * valueOf, so underline maps to UNDERLINE and none to NONE. Null and unknown input throw
		 * just as in ShowBackground.
		 */
		public static TextDecoration fromString(String value) {
			if ("lineThrough".equals(value)) {
				return LINE_THROUGH;
			}
			if ("noLineThrough".equals(value)) {
				return NO_LINETHROUGH;
			}
			if ("noUnderline".equals(value)) {
				return NO_UNDERLINE;
			}
			if ("noOverline".equals(value)) {
				return NO_OVERLINE;
			}
			return TextDecoration.valueOf(value.toUpperCase());
		}
	}

	public enum Visibility {
		VISIBLE, HIDDEN
	}

	public enum WrapOption {
		WRAP, NO_WRAP;

		/**
		 * noWrap needs the explicit match because upper-casing gives NOWRAP, not NO_WRAP; wrap
		 * maps to WRAP.
		 */
		public static WrapOption fromString(String value) {
			if ("noWrap".equals(value)) {
				return NO_WRAP;
			}
			return WrapOption.valueOf(value.toUpperCase());
		}
	}

	public enum WritingMode {
		LRTB, RLTB, TBRL, TBLR, LR, RL, TB

	}

	/**
	 * String attributes are kept as unparsed text; null means the value is unset and can be
	 * inherited.
	 */
	public String mBackgroundColor;
	public String mColor;
	public Direction mDirection;
	public Display mDisplay;
	public DisplayAlign mDisplayAlign;
	public String mExtent;

	public String mFontFamily;
	public String mFontSize;
	public FontStyle mFontStyle;
	public FontWeight mFontWeight;
	public String mId;
	/**
	 * Boxed Integer and Float rather than int and float, so that null can mean unset, which
	 * apply() relies on.
	 */
	public Integer mLineHeight;

	public String mOrigin;
	public String mPadding;
	public ShowBackground mShowBackground;
	public TextAlign mTextAlign;
	public List<TextDecoration> mTextDecoration;
	public Float mOpacity;
	public String mTextOutline;
	public Visibility mVisibility;
	public WrapOption mWrapOption;
	public WritingMode mWritingMode;
	public Integer mZIndex;

	/**
	 * Starts with every field null and then takes each value that apply() copies from parentStyle;
	 * the parent is passed to Utils.DEFENSE before any of it is read.
	 */
	public Style(Style parentStyle) {
		this();
		Utils.DEFENSE( "parentStyle", parentStyle );
		this.apply(parentStyle);
	}

	public Style() {
	}

	/**
	 * Apply values from the parent style to this one if they are missing.
	 * 
	 * @param parentStyle The parent style from where to get style values.
	 */
	public void apply( Style parentStyle )
	{
		// Only a null field is replaced, so a child's own value always wins, and applying the
		// nearest ancestor first gives nearest-wins: with child unset, parent red and grandparent
		// blue, the result is red. mDirection, mDisplay, mId, mLineHeight and mWritingMode are
		// never copied. mTextDecoration takes the parent's list reference, so both styles then
		// share one list. A null parentStyle throws NullPointerException here.
		if ( mBackgroundColor == null )
		{
			mBackgroundColor = parentStyle.mBackgroundColor;
		}

		if ( mColor == null )
		{
			mColor = parentStyle.mColor;
		}

		if ( mFontFamily == null )
		{
			mFontFamily = parentStyle.mFontFamily;
		}

		if ( mFontStyle == null )
		{
			mFontStyle = parentStyle.mFontStyle;
		}

		if ( mFontSize == null )
		{
			mFontSize = parentStyle.mFontSize;
		}

		if ( mFontWeight == null )
		{
			mFontWeight = parentStyle.mFontWeight;
		}

		if ( mZIndex == null )
		{
			mZIndex = parentStyle.mZIndex;
		}

		if ( mTextAlign == null )
		{
			mTextAlign = parentStyle.mTextAlign;
		}

		if ( mDisplayAlign == null )
		{
			mDisplayAlign = parentStyle.mDisplayAlign;
		}

		if ( mShowBackground == null )
		{
			mShowBackground = parentStyle.mShowBackground;
		}

		if ( mOrigin == null )
		{
			mOrigin = parentStyle.mOrigin;
		}

		if ( mExtent == null )
		{
			mExtent = parentStyle.mExtent;
		}

		if ( mTextDecoration == null )
		{
			mTextDecoration = parentStyle.mTextDecoration;
		}

		if ( mTextOutline == null )
		{
			mTextOutline = parentStyle.mTextOutline;
		}

		if ( mVisibility == null )
		{
			mVisibility = parentStyle.mVisibility;
		}

		if ( mOpacity == null )
		{
			mOpacity = parentStyle.mOpacity;
		}

		if ( mWrapOption == null )
		{
			mWrapOption = parentStyle.mWrapOption;
		}

		if ( mPadding == null )
		{
			mPadding = parentStyle.mPadding;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Style)) {
			return false;
		}
		Style style = (Style) o;
		// Enum fields are compared with == and the rest with null-safe equals; the mTextDecoration
		// list compares element by element in order, so the same decorations in another order
		// count as different.
		return (mBackgroundColor != null ? mBackgroundColor.equals(style.mBackgroundColor) : style.mBackgroundColor == null)
				&& (mColor != null ? mColor.equals(style.mColor) : style.mColor == null)
				&& mDirection == style.mDirection
				&& mDisplay == style.mDisplay
				&& mDisplayAlign == style.mDisplayAlign
				&& (mExtent != null ? mExtent.equals(style.mExtent) : style.mExtent == null)
				&& (mFontFamily != null ? mFontFamily.equals(style.mFontFamily) : style.mFontFamily == null)
				&& (mFontSize != null ? mFontSize.equals(style.mFontSize) : style.mFontSize == null)
				&& mFontStyle == style.mFontStyle
				&& mFontWeight == style.mFontWeight
				&& (mId != null ? mId.equals(style.mId) : style.mId == null)
				&& (mLineHeight != null ? mLineHeight.equals(style.mLineHeight) : style.mLineHeight == null)
				&& (mOrigin != null ? mOrigin.equals(style.mOrigin) : style.mOrigin == null)

				&& (mPadding != null ? mPadding.equals(style.mPadding)
						: style.mPadding == null) && mShowBackground == style.mShowBackground
				&& mTextAlign == style.mTextAlign
				&& (mTextDecoration != null ? mTextDecoration.equals(style.mTextDecoration)
						: style.mTextDecoration == null)
				&& (mTextOutline != null ? mTextOutline.equals(style.mTextOutline)
						: style.mTextOutline == null) && mVisibility == style.mVisibility
				&& mWrapOption == style.mWrapOption && mWritingMode == style.mWritingMode
				&& (mZIndex != null ? mZIndex.equals(style.mZIndex) : style.mZIndex == null);
	}

	@Override
	public int hashCode() {
		// Each field hashed here is also compared in equals, so equal styles hash alike; a null
		// field adds 0, and each step multiplies the running result by 31.
		int result = mId != null ? mId.hashCode() : 0;
		result = 31 * result + (mFontFamily != null ? mFontFamily.hashCode() : 0);
		result = 31 * result + (mFontSize != null ? mFontSize.hashCode() : 0);
		result = 31 * result + (mFontStyle != null ? mFontStyle.hashCode() : 0);
		result = 31 * result + (mFontWeight != null ? mFontWeight.hashCode() : 0);
		result = 31 * result + (mLineHeight != null ? mLineHeight.hashCode() : 0);
		result = 31 * result + (mColor != null ? mColor.hashCode() : 0);
		result = 31 * result + (mBackgroundColor != null ? mBackgroundColor.hashCode() : 0);
		result = 31 * result + (mTextOutline != null ? mTextOutline.hashCode() : 0);
		result = 31 * result + (mTextAlign != null ? mTextAlign.hashCode() : 0);
		result = 31 * result + (mDirection != null ? mDirection.hashCode() : 0);
		result = 31 * result + (mTextDecoration != null ? mTextDecoration.hashCode() : 0);
		result = 31 * result + (mDisplay != null ? mDisplay.hashCode() : 0);
		result = 31 * result + (mDisplayAlign != null ? mDisplayAlign.hashCode() : 0);
		result = 31 * result + (mPadding != null ? mPadding.hashCode() : 0);
		result = 31 * result + (mWrapOption != null ? mWrapOption.hashCode() : 0);
		result = 31 * result + (mWritingMode != null ? mWritingMode.hashCode() : 0);
		result = 31 * result + (mShowBackground != null ? mShowBackground.hashCode() : 0);
		result = 31 * result + (mOrigin != null ? mOrigin.hashCode() : 0);
		result = 31 * result + (mExtent != null ? mExtent.hashCode() : 0);
		result = 31 * result + (mZIndex != null ? mZIndex.hashCode() : 0);
		result = 31 * result + (mVisibility != null ? mVisibility.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so an unset one prints as 'null', and the
		// text from Object's toString follows the closing brace.
		return "Style{" +
				"mBackgroundColor='" + mBackgroundColor + '\'' +
				", mId='" + mId + '\'' +
				", mFontFamily='" + mFontFamily + '\'' +
				", mFontSize='" + mFontSize + '\'' +
				", mFontStyle=" + mFontStyle +
				", mFontWeight=" + mFontWeight +
				", mLineHeight=" + mLineHeight +
				", mColor='" + mColor + '\'' +
				", mTextOutline='" + mTextOutline + '\'' +
				", mTextAlign=" + mTextAlign +
				", mDirection=" + mDirection +
				", mTextDecoration=" + mTextDecoration +
				", mDisplay=" + mDisplay +
				", mDisplayAlign=" + mDisplayAlign +
				", mPadding='" + mPadding + '\'' +
				", mWrapOption=" + mWrapOption +
				", mWritingMode=" + mWritingMode +
				", mZIndex=" + mZIndex +
				"} " + super.toString();
	}
}
