package androidx.databinding;

/** The app's mapper that DataBindingUtil uses: the reports layouts and the libraries they use. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralrolix.reports.DataBinderMapperImpl());
  }
}
