package app.main

import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the registered listeners, such as the game's, of each new unique id. */
object UniqueIdUtils {
    fun interface Listener {
        fun onUniqueIdUpdated(uniqueId: String)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun onUniqueIdUpdated() {
        val uniqueId = GameSdkConfig.getUniqueId()
        for (listener in listeners) listener.onUniqueIdUpdated(uniqueId)
    }
}
