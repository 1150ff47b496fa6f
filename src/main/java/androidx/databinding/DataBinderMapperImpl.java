package androidx.databinding;

/**
 * The app's merged mapper, in the shape the data binding compiler generates: DataBindingUtil asks it,
 * and it asks the mappers added here and the mappers they depend on. The app's mapper
 * (jp.co.valvilio.video.showtimeplayer.DataBinderMapperImpl) joins once every binding class it names
 * is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
  }
}
