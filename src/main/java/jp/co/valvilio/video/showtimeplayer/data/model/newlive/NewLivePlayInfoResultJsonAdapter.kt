/*
 * Converts NewLivePlayInfoResult to and from a JSON object with Moshi, passing each field to an
 * adapter fetched from the Moshi instance at construction. fromJson matches keys against a fixed
 * name table and records in a bit mask which of the nine constructor-backed fields appeared. It
 * then builds the object through the plain constructor or through a reflected defaults constructor
 * cached in a volatile field. The code field is set apart, after construction, and rejects JSON
 * null. toJson writes the same ten keys back in table order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewLivePlayInfoResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewLivePlayInfoResult>() {

  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson must
   * keep this order; inserting or moving a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sendbird", 
      "single_session", 
      "polling_time", 
      "resume", 
      "live_status", 
      "mno_user_flag", 
      "valnora", 
      "paths", 
      "content_info", 
      "code"
  )

  /**
   * The last argument of each adapter call is the property name used in error messages, not the
   * JSON key.
   */
  private val nullableNewLiveSendbirdAdapter: JsonAdapter<NewLiveSendbird?> =
      moshi.adapter(NewLiveSendbird::class.java, emptySet(), "sendbird")

  private val nullableNewLiveSingleSessionAdapter: JsonAdapter<NewLiveSingleSession?> =
      moshi.adapter(NewLiveSingleSession::class.java, emptySet(), "singleSession")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "pollingTime")

  private val nullableNewLiveResumeAdapter: JsonAdapter<NewLiveResume?> =
      moshi.adapter(NewLiveResume::class.java, emptySet(), "resume")

  /**
   * liveStatus and mnoUserFlag share this one nullable String adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "liveStatus")

  private val nullableNewLiveValnoraAdapter: JsonAdapter<NewLiveValnora?> =
      moshi.adapter(NewLiveValnora::class.java, emptySet(), "valnora")

  private val nullableListOfNewLivePathAdapter: JsonAdapter<List<NewLivePath>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewLivePath::class.java), emptySet(), "paths")

  private val nullableNewLiveContentInfoAdapter: JsonAdapter<NewLiveContentInfo?> =
      moshi.adapter(NewLiveContentInfo::class.java, emptySet(), "contentInfo")

  /**
   * Unlike the others, this adapter is non-null, so a JSON null for code turns into an exception
   * in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Caches the reflected defaults constructor; volatile makes a stored value visible to other
   * threads, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NewLivePlayInfoResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLivePlayInfoResult)"

  override fun fromJson(reader: JsonReader): NewLivePlayInfoResult {
    reader.beginObject()
    var sendbird: NewLiveSendbird? = null
    var singleSession: NewLiveSingleSession? = null
    var pollingTime: Int? = null
    var resume: NewLiveResume? = null
    var liveStatus: String? = null
    var mnoUserFlag: String? = null
    var valnora: NewLiveValnora? = null
    var paths: List<NewLivePath>? = null
    var contentInfo: NewLiveContentInfo? = null
    var code: String? = null
    // Each cleared bit marks a constructor parameter that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped together with their values, so extra fields in the
      // input are ignored.
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sendbird = nullableNewLiveSendbirdAdapter.fromJson(reader)
          // Clearing bit 0 leaves the mask at 0xfffffffe to mark sendbird as present; each later
          // branch clears the next bit, up to bit 8 for contentInfo.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          singleSession = nullableNewLiveSingleSessionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pollingTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          resume = nullableNewLiveResumeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          liveStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          mnoUserFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          valnora = nullableNewLiveValnoraAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          paths = nullableListOfNewLivePathAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          contentInfo = nullableNewLiveContentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // code gets no mask bit because it is not a constructor parameter; a JSON null here
          // throws, while an absent key just leaves the local null.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        else -> Unit
      }
    }
    reader.endObject()
    // All parameters present: use the primary constructor, otherwise the synthetic defaults one
    val result = if (mask0 == 0xfffffe00.toInt()) {
      NewLivePlayInfoResult(
          sendbird = sendbird,
          singleSession = singleSession,
          pollingTime = pollingTime,
          resume = resume,
          liveStatus = liveStatus,
          mnoUserFlag = mnoUserFlag,
          valnora = valnora,
          paths = paths,
          contentInfo = contentInfo
      )
    } else {
      // The parameter list is the nine property types followed by an Int mask and a marker,
      // matching the constructor Kotlin emits for default arguments; each set bit tells that
      // constructor to use the declared default for its parameter.
      val localConstructor: Constructor<NewLivePlayInfoResult> = this.constructorRef ?:
          NewLivePlayInfoResult::class.java.getDeclaredConstructor(
              NewLiveSendbird::class.java,
              NewLiveSingleSession::class.java,
              Int::class.javaObjectType,
              NewLiveResume::class.java,
              String::class.java,
              String::class.java,
              NewLiveValnora::class.java,
              List::class.java,
              NewLiveContentInfo::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          sendbird,
          singleSession,
          pollingTime,
          resume,
          liveStatus,
          mnoUserFlag,
          valnora,
          paths,
          contentInfo,
          mask0,
          null)
    }
    // Keeps the object's own default for code when the key was absent from the input.
    result.code = code ?: result.code
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NewLivePlayInfoResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys go out in the same order as the options table, and each value is written by the adapter
    // used to read it.
    writer.name("sendbird")
    nullableNewLiveSendbirdAdapter.toJson(writer, value_.sendbird)
    writer.name("single_session")
    nullableNewLiveSingleSessionAdapter.toJson(writer, value_.singleSession)
    writer.name("polling_time")
    nullableIntAdapter.toJson(writer, value_.pollingTime)
    writer.name("resume")
    nullableNewLiveResumeAdapter.toJson(writer, value_.resume)
    writer.name("live_status")
    nullableStringAdapter.toJson(writer, value_.liveStatus)
    writer.name("mno_user_flag")
    nullableStringAdapter.toJson(writer, value_.mnoUserFlag)
    writer.name("valnora")
    nullableNewLiveValnoraAdapter.toJson(writer, value_.valnora)
    writer.name("paths")
    nullableListOfNewLivePathAdapter.toJson(writer, value_.paths)
    writer.name("content_info")
    nullableNewLiveContentInfoAdapter.toJson(writer, value_.contentInfo)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
