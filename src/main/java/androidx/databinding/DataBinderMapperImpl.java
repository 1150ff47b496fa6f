package androidx.databinding;

/**
 * The app's merged mapper, in the shape the data binding compiler generates: DataBindingUtil asks it,
 * and it asks the app's mapper and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.valvilio.video.showtimeplayer.DataBinderMapperImpl());
  }
}
