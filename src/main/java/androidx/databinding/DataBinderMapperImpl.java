package androidx.databinding;

/**
 * The app's merged mapper, in the shape the data binding compiler generates: DataBindingUtil asks it,
 * and it asks the mappers added here (the app's, jp.co.valvilio.video.showtimeplayer.DataBinderMapperImpl)
 * and the mappers they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.valvilio.video.showtimeplayer.DataBinderMapperImpl());
  }
}
