package unnamed

/** A wallpaper category as its tab holds it: id, name, cover image and how many wallpapers it has. */
data class WallpaperClass(val id: Int, val name: String, val cover: String, val count: Int)
