package unnamed

import android.content.Context
import android.media.MediaPlayer
import com.jallenia.tools.R

/** The weather broadcast's notice: the prompt beep played while the forecast is being made, stopped when it plays. */
object AudioHelper {
    private val players = mutableListOf<MediaPlayer>()

    fun playNotice(context: Context) {
        // create returns null when the sound can't be prepared; nothing plays then.
        val player = MediaPlayer.create(context, R.raw.broadcast_prompt) ?: return
        // Kept in the list until it finishes, so stopAll can still stop and release it.
        players.add(player)
        player.setOnCompletionListener {
            players.remove(it)
            it.release()
        }
        player.start()
    }

    fun stopAll() {
        players.forEach {
            // stop() throws in some player states; release still runs.
            runCatching { it.stop() }
            it.release()
        }
        players.clear()
    }
}
