package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil reaches: it merges the mapper of this module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.melbeto.traffic.DataBinderMapperImpl());
    }
}
