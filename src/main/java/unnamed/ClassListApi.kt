/*
 * Retrofit service for wallpaper and emoticon categories and the images in each one. All four
 * methods are suspend POSTs that send a String map as the body and carry the header "Encrypt:
 * notNeed". Each returns a BaseResponse wrapping the matching model.
 */
package unnamed

import com.jallenia.tools.model.ImageListModel
import com.jallenia.tools.model.MemeClassModel
import com.jallenia.tools.model.WallpaperClassModel
import com.jallenia.tools.net.BaseResponse
import java.util.HashMap
import kotlin.jvm.JvmSuppressWildcards as Api
import retrofit2.http.Body as ParamMap
import retrofit2.http.Headers
import retrofit2.http.POST as Endpoint

/**
 * Endpoint, ParamMap and Api are import aliases for Retrofit's POST and Body and for Kotlin's
 * JvmSuppressWildcards.
 */
interface ClassListApi {
    /**
     * 获取壁纸分类列表
     */
    @Endpoint("v2/wallpaper/getClassList")
    @Headers("Encrypt: notNeed")
    @Api
    suspend fun getWallpaperClassList(@ParamMap params: HashMap<String, String?>): BaseResponse<WallpaperClassModel>

    /**
     * 获取表情分类列表
     */
    @Endpoint("v2/emots/getClassList")
    @Headers("Encrypt: notNeed")
    @Api
    suspend fun getEmoticonClassList(@ParamMap params: HashMap<String, String?>): BaseResponse<MemeClassModel>

    /**
     * 获取壁纸分类的图片（classId, page, pageSize）
     */
    @Endpoint("v2/wallpaper/getList")
    @Headers("Encrypt: notNeed")
    @Api
    suspend fun getWallpaperList(@ParamMap params: HashMap<String, String?>): BaseResponse<ImageListModel>

    /**
     * 获取表情分类的图片（classId, page, pageSize）
     */
    @Endpoint("v2/emots/getList")
    @Headers("Encrypt: notNeed")
    @Api
    suspend fun getEmoticonList(@ParamMap params: HashMap<String, String?>): BaseResponse<ImageListModel>

}
