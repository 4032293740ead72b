package backhandler

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * The back callback of PredictiveBackHandler: a back gesture runs [onBack] in [scope] with the
 * gesture's progress events as a flow, which completes when back is done; a cancelled gesture
 * cancels the run.
 */
class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    @JvmField var scope: CoroutineScope? = null
    @JvmField var onBack: (suspend (Flow<BackEventCompat>) -> Unit)? = null
    private var events: Channel<BackEventCompat>? = null
    private var job: Job? = null

    /** Starts a new run of onBack, cancelling one still running, and returns its event channel. */
    private fun start(): Channel<BackEventCompat> {
        job?.cancel()
        val channel = Channel<BackEventCompat>(Channel.BUFFERED)
        val block = onBack!!
        events = channel
        job = scope!!.launch { block(channel.consumeAsFlow()) }
        return channel
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        start()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        events?.trySend(backEvent)
    }

    /** Back is done: the flow completes (a back press without a gesture runs onBack with no events). */
    override fun handleOnBackPressed() {
        (events ?: start()).close()
        events = null
    }

    /** The gesture was cancelled: the run is cancelled. */
    override fun handleOnBackCancelled() {
        job?.cancel()
        events = null
    }
}
