/*
 * Lets a DisposableHandle remove a source from a MediatorLiveData. syncOnce suspends until the
 * removal runs on the main dispatcher, while dispose only launches that removal and returns.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Calls mediator.removeSource(source) at most once, through whichever of syncOnce and dispose runs first.
 */
class SourceMediatorSync(
    private val source: LiveData<*>,
    private val mediator: MediatorLiveData<*>
) : DisposableHandle {

    /**
     * This flag is only read and written on the main thread, which keeps the removal to a single
     * call.
     */
    private var synced = false

    suspend fun syncOnce() {
        // Main.immediate runs the block at once when the caller is already on the main thread.
        // Otherwise it switches there, since MediatorLiveData must be changed on the main thread.
        withContext(Dispatchers.Main.immediate) {
            syncIfNeeded()
        }
    }

    override fun dispose() {
        // dispose cannot suspend, so it starts the removal in a new scope and returns without
        // waiting for it.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            syncIfNeeded()
        }
    }

    private fun syncIfNeeded() {
        if (!synced) {
            mediator.removeSource(source)
            synced = true
        }
    }
}
