package com.obmelia.drmagent.subtitles;

import com.obmelia.drmagent.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains the text parts composing the subtitle text. There may be additional parts when styles change for instance.
 * Such text parts are often called sub-fragments but this in fact holds subtitle text information (as well as other
 * information).
 */
public class TextFragment
{
  private String _text;
  private List<TextFragment> _textFragments;
  private String _cachedText;
  private Interval _interval;
  private boolean _newLine;
  private boolean _break;
  private boolean _span;
  private boolean _preserveSpace;
  private Style _style;

  /**
   * Leaves the text null; getFullText then returns only the text of any sub-fragments.
   */
  public TextFragment()
  {
  }

  public TextFragment(String text)
  {
    // Rejects null text only while assertions in Utils are enabled.
    Utils.checkArgument(text != null);
    _text = text;
  }

  /**
   * Adds a sub-fragment.
   * @param fragment
   */
  public void addTextFragment(TextFragment fragment)
  {
    Utils.checkArgument(fragment != null);

    // The sub-fragment list is created lazily, so fragments without children hold no list.
    if (_textFragments == null)
    {
      _textFragments = new ArrayList<TextFragment>();
    }
    _textFragments.add(fragment);
  }

  /**
   * Returns the full text of the fragment. It includes the text from this fragment plus from its eventual sub-fragments.
   * @return a {@link String} instance
   */
  public String getFullText()
  {
    // Computed once; sub-fragments added afterwards are not included because addTextFragment does
    // not clear this cache.
    if (_cachedText == null)
    {
      StringBuilder sb = new StringBuilder();

      if (_text != null)
      {
        sb.append(_text);
      }

      if (_textFragments != null && _textFragments.isEmpty() == false)
      {
        for (TextFragment textFragment : _textFragments)
        {
          // Recursion builds the text depth-first: own text, then each child's full text in
          // insertion order.
          sb.append(textFragment.getFullText());
        }
      }

      _cachedText = sb.toString();
    }

    return _cachedText;
  }

  /**
   * @return the style of this text fragment
   */
  public Style getStyle()
  {
    return _style;
  }

  /**
   * @return the text in this text fragment that doesn't include sub-fragments
   */
  public String getText()
  {
    return _text;
  }

  /**
   * @return a {@link List} of {@link TextFragment} instances
   */
  public List<TextFragment> getTextFragments()
  {
    // Never returns null; the empty list is immutable, so callers must add through
    // addTextFragment.
    return (_textFragments == null) ? Collections.<TextFragment> emptyList() : _textFragments;
  }

  public boolean hasBreak()
  {
    return _break;
  }

  public boolean hasSpan()
  {
    return _span;
  }

  /**
   * @return true if this fragment should begin a new line
   */
  public boolean isNewLine()
  {
    return _newLine;
  }

  /**
   * @return true if the {@code xml:space='preserve'} attribute is set
   */
  public boolean isPreserveSpace()
  {
    return _preserveSpace;
  }

  /**
   * Changes whether this fragment contains a {@code <br/>} tag.
   * @param hasBreak new value for this attribute
   */
  public void setBreak(boolean hasBreak)
  {
    _break = hasBreak;
  }

  /**
   * @param newLine indicates whether this fragment is on a new line
   */
  public void setNewLine(boolean newLine)
  {
    _newLine = newLine;
  }

  /**
   * @param preserveSpace set to true if the {@code xml:space='preserve'} attribute is set
   */
  public void setPreserveSpace(boolean preserveSpace)
  {
    _preserveSpace = preserveSpace;
  }

  public void setSpan(boolean hasSpan)
  {
    _span = hasSpan;
  }

  /**
   * Sets the style for this text fragment.
   * @param style a {@link Style}
   */
  public void setStyle(Style style)
  {
    _style = style;
  }
}
