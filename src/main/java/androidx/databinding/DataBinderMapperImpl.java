package androidx.databinding;

/**
 * The app's merged mapper, in the shape the data binding compiler generates: DataBindingUtil asks it,
 * and it asks the mappers added here and their dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
  }
}
