package unnamed

/** One picture of an image grid: its id, address and the texts and marks a grid cell shows. */
class ImageItem(
    private val id: String,
    private val imageUrl: String,
    private val title: String = "",
    private val label: String = "",
    private val link: String = "",
    private val resId: Int = -1,
    private val badge: Boolean = false,
    private val centerCrop: Boolean = false,
    private var type: String = "",
) {
    fun getId(): String = id
    fun getImageUrl(): String = imageUrl
    fun getTitle(): String = title
    fun getLabel(): String = label
    fun getLink(): String = link
    /**
     * Defaults to -1 when no resource is given; check it before using it as an id.
     */
    fun getResId(): Int = resId
    fun hasBadge(): Boolean = badge
    fun isCenterCrop(): Boolean = centerCrop
    fun getType(): String = type
    /**
     * type is the only field that can change after construction.
     */
    fun setType(type: String) {
        this.type = type
    }
}
