package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name: the app module's mapper, which brings in the mappers of
 * the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private constructor. Only the app module's mapper is added here.
     */
    DataBinderMapperImpl() {
        addMapper(new com.jallenia.power.DataBinderMapperImpl());
    }
}
