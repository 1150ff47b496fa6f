package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i6.AdapterFactory
import j6.TypeAdapterFactory
import java.lang.reflect.Constructor
import t4.Types
import u4.JsonErrors

class NewLivePlayInfoResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewLivePlayInfoResult>() {

  /**
   * The order of names fixes the index returned by the option lookup, so the when branches below
   * and the mask bits depend on it.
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

  private val nullableNewLiveSendbirdAdapter: JsonAdapter<NewLiveSendbird?> =
      AdapterFactory.adapter(moshi, NewLiveSendbird::class.java, "sendbird",
      "moshi.adapter(NewLiveSen\u2026, emptySet(), \"sendbird\")")

  private val nullableNewLiveSingleSessionAdapter: JsonAdapter<NewLiveSingleSession?> =
      AdapterFactory.adapter(moshi, NewLiveSingleSession::class.java, "singleSession",
      "moshi.adapter(NewLiveSin\u2026tySet(), \"singleSession\")")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      AdapterFactory.adapter(moshi, Int::class.javaObjectType, "pollingTime",
      "moshi.adapter(Int::class\u2026mptySet(), \"pollingTime\")")

  private val nullableNewLiveResumeAdapter: JsonAdapter<NewLiveResume?> =
      AdapterFactory.adapter(moshi, NewLiveResume::class.java, "resume",
      "moshi.adapter(NewLiveRes\u2026va, emptySet(), \"resume\")")

  private val nullableStringAdapter: JsonAdapter<String?> =
      AdapterFactory.adapter(moshi, String::class.java, "liveStatus",
      "moshi.adapter(String::cl\u2026emptySet(), \"liveStatus\")")

  private val nullableNewLiveValnoraAdapter: JsonAdapter<NewLiveValnora?> =
      AdapterFactory.adapter(moshi, NewLiveValnora::class.java, "valnora",
      "moshi.adapter(NewLiveYou\u2026a, emptySet(), \"valnora\")")

  private val nullableListOfNewLivePathAdapter: JsonAdapter<List<NewLivePath>?> =
      TypeAdapterFactory.adapter(moshi,
      Types.newParameterizedType(List::class.java, NewLivePath::class.java), "paths",
      "moshi.adapter(Types.newP\u2026     emptySet(), \"paths\")")

  private val nullableNewLiveContentInfoAdapter: JsonAdapter<NewLiveContentInfo?> =
      AdapterFactory.adapter(moshi, NewLiveContentInfo::class.java, "contentInfo",
      "moshi.adapter(NewLiveCon\u2026mptySet(), \"contentInfo\")")

  /**
   * Unlike the other adapters, this one has a non-null String type, which matches the non-null
   * code property.
   */
  private val stringAdapter: JsonAdapter<String> =
      AdapterFactory.adapter(moshi, String::class.java, "code",
      "moshi.adapter(String::cl\u2026emptySet(),\n      \"code\")")

  /**
   * Volatile lets a constructor found on one thread be seen by others without locking.
   */
  @Volatile
  private var constructorRef: Constructor<NewLivePlayInfoResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLivePlayInfoResult)"

  override fun fromJson(reader: JsonReader): NewLivePlayInfoResult {
    reader.b()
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
    while (reader.f()) {
      val index = reader.N(options)
      when (index) {
        -1 -> {
          reader.P()
          reader.U()
        }
        0 -> {
          sendbird = nullableNewLiveSendbirdAdapter.fromJson(reader)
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
          // A JSON null for "code" fails right away, because the property is non-null. The other
          // keys accept null and store it.
          code = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("code", "code",
              reader)
        }
        else -> Unit
      }
    }
    reader.e()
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
      // The lookup runs once and is cached in constructorRef. Two threads may race here and both
      // do the reflective lookup, which is harmless because they store equal constructors.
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
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the synthetic constructor which arguments to replace with Kotlin defaults.
      // For example, if only "paths" was absent, bit 7 stays set (mask 0xfffffe80) and only paths
      // gets its default. The trailing null fills the default-constructor marker slot.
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
    // When "code" is absent, code stays null, so the property keeps whatever value the constructor
    // gave it and is not overwritten.
    result.code = code ?: result.code
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NewLivePlayInfoResult?) {
    // A null top-level value cannot be written here. Callers that need null output must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, even when its value is null, so the output holds all ten fields
    // whether or not they are set.
    writer.b()
    writer.h("sendbird")
    nullableNewLiveSendbirdAdapter.toJson(writer, value_.sendbird)
    writer.h("single_session")
    nullableNewLiveSingleSessionAdapter.toJson(writer, value_.singleSession)
    writer.h("polling_time")
    nullableIntAdapter.toJson(writer, value_.pollingTime)
    writer.h("resume")
    nullableNewLiveResumeAdapter.toJson(writer, value_.resume)
    writer.h("live_status")
    nullableStringAdapter.toJson(writer, value_.liveStatus)
    writer.h("mno_user_flag")
    nullableStringAdapter.toJson(writer, value_.mnoUserFlag)
    writer.h("valnora")
    nullableNewLiveValnoraAdapter.toJson(writer, value_.valnora)
    writer.h("paths")
    nullableListOfNewLivePathAdapter.toJson(writer, value_.paths)
    writer.h("content_info")
    nullableNewLiveContentInfoAdapter.toJson(writer, value_.contentInfo)
    writer.h("code")
    stringAdapter.toJson(writer, value_.code)
    writer.f()
  }
}
