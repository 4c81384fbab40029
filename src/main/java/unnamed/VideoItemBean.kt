package unnamed

/**
 * 视频条目实体
 */

data class VideoItemBean(
    val videoClassId: String,           //视频分类id
    val id: Int,                        //实体id
    val name: String,                   //实体名称
    val coverUrl: String,               //视频封面图地址
    val videoUrl: String,               //视频播放地址
    val like_num: String,               //点赞数量
    var position: Int = -1
)
