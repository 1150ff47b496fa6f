package com.obmelia.drmagent.subtitles;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Contains subtitle information. Implements {@link Comparable}, ordering subtitles by their {@link Interval}.
 *
 */
public class Subtitle implements Comparable<Subtitle>
{
  /**
   * Shared sentinel with a zero-length interval and no text; callers compare against it, so it
   * must never be mutated through setters.
   */
  public static final Subtitle NO_SUBTITLE = new Subtitle();

  /**
   * Start and end points in time for this subtitle.
   */
  private Interval _interval;

  /**
   * The text as a raw {@link String}.
   */
  private String _cachedText;

  /**
   * The {@link List} of {@link TextFragment} describing the attributes of this subtitle.
   */
  private List<TextFragment> _textFragments = new ArrayList<TextFragment>();

  /**
   * The {@link Style} applicable to all text fragments of this subtitle.
   */
  private Style _style;

  /**
   * An image in byte array format.
   */
  private byte[] _image;

  /**
   * The {@link SpannableStringBuilder} for the caption.
   */
  private SpannableStringBuilder _spannableStringBuilder;

  /**
   * If true, should be discarded.
   */
  private boolean _discardable;

  /**
   * The default empty constructor.
   */
  public Subtitle()
  {
    // Interval 0..0 and null text; the cast picks the String constructor, since a bare null would
    // be ambiguous between the two overloads.
    this(new Interval(0, 0), (String) null);
  }

  public Subtitle(Interval interval, String text)
  {
    _interval = interval;
    _cachedText = text;
  }

  /**
   * Text held as a span builder; getFullText converts it lazily and it takes precedence over any
   * text fragments.
   */
  public Subtitle(Interval interval, SpannableStringBuilder text)
  {
    _interval = interval;
    _spannableStringBuilder = text;
  }

  /**
   * Adds the specified {@link TextFragment} to this subtitle.
   * @param textFragment
   */
  public void addTextFragment(TextFragment textFragment)
  {
    // Clearing the cache makes the next getFullText rebuild from fragments, unless a spannable
    // builder is set, which still wins.
    _textFragments.add(textFragment);

    // Invalidate
    _cachedText = null;
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
      return true;
    }

    if (!(object instanceof Subtitle))
    {
      return false;
    }

    Subtitle that = (Subtitle) object;

    // Equality uses only the cached text and the interval, so two subtitles whose text is not yet
    // built can be equal even when their fragments differ.
    if (_cachedText != null ? !_cachedText.equals(that._cachedText) : that._cachedText != null)
    {
      return false;
    }
    if (_interval != null ? !_interval.equals(that._interval) : that._interval != null)
    {
      return false;
    }

    return true;
  }

  /**
   * Returns the full text of the subtitle.
   * @return a raw {@link String} that contains the text of the subtitle
   */
  public String getFullText()
  {
    // The result is cached on first call; later changes to the spannable builder are not
    // reflected, and only addTextFragment clears the cache.
    if (_cachedText == null)
    {
      if (_spannableStringBuilder != null)
      {
        _cachedText = _spannableStringBuilder.toString();
      }
      else if ((_textFragments != null) && (!_textFragments.isEmpty()))
      {
        StringBuilder stringBuilder = new StringBuilder();

        ListIterator<TextFragment> textFragmentListIterator = _textFragments.listIterator();

        while (textFragmentListIterator.hasNext())
        {
          TextFragment textFragment = textFragmentListIterator.next();

          String text = textFragment.getFullText();

          // A new-line fragment is joined with a single space, so the flat text stays on one line,
          // e.g. "Hello" then new-line "world" gives "Hello world".
          if (textFragment.isNewLine())
          {
            stringBuilder.append(' ');
          }

          stringBuilder.append(text);
        }

        _cachedText = stringBuilder.toString();
      }
    }

    // Null when there is neither a spannable builder nor any fragment.
    return _cachedText;
  }

  /**
   * Returns the image of the subtitle.
   * @return an array of bytes
   */
  public byte[] getImage()
  {
    return _image;
  }

  /**
   * Returns the {@link Interval} that corresponds to the temporal position of the subtitle.
   * @return the interval
   */
  public Interval getInterval()
  {
    return _interval;
  }

  /**
   * Returns the {@link SpannableStringBuilder} if defined.
   * @return a spannable string builder
   */
  public SpannableStringBuilder getSpannableStringBuilder()
  {
    return _spannableStringBuilder;
  }

  /**
   * Returns the style.
   * @return a {@link Style}
   */
  public Style getStyle()
  {
    return _style;
  }

  /**
   * Returns the {@link List} of {@link TextFragment} defined for this subtitle.
   * @return a list
   */
  public List<TextFragment> getTextFragments()
  {
    return _textFragments;
  }

  @Override
  public int hashCode()
  {
    // Must stay consistent with equals: hashes the same two fields and nothing else.
    int result = _cachedText != null ? _cachedText.hashCode() : 0;
    result = 31 * result + (_interval != null ? _interval.hashCode() : 0);
    return result;
  }

  /**
   * Returns true if this subtitle should be discarded.
   * @return true or false
   */
  public boolean isDiscardable()
  {
    return _discardable;
  }

  /**
   * Enables to mark this subtitle as discardable.
   * @param discardable boolean specifying if subtitle can be discarded
   */
  public void setDiscardable(boolean discardable)
  {
    _discardable = discardable;
  }

  public void setImage(byte[] image)
  {
    _image = image;
  }

  public void setInterval(Interval interval)
  {
    _interval = interval;
  }

  /**
   * Defines the style for this subtitle.
   * @param style
   */
  public void setStyle(Style style)
  {
    _style = style;
  }

  /**
   * Returns the string representation of this subtitle.
   * @return a {@link String}
   */
  @Override
  public String toString()
  {
    // Throws NullPointerException if the interval was set to null.
    return _interval.getStart() + " - " + _interval.getEnd() + ": " + getFullText();
  }

  @Override
  public int compareTo(Subtitle aSubtitle)
  {
    // Arguments are reversed relative to the usual order, so sorting yields the opposite of
    // Interval's natural order.
    return aSubtitle._interval.compareTo(_interval);
  }
}
