package androidx.databinding;

/**
 * The root mapper that {@link DataBindingUtil} instantiates, as the databinding compiler would
 * generate it: it merges the app's mapper (which brings its dependencies, the base adapters and
 * BRV) and BRV's mapper. The app's mapper is added by name, so that it is loaded when it is built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drake.brv.DataBinderMapperImpl());
        addMapper("com.taldetix.tv");
    }
}
