package core

import java.util.concurrent.ExecutorService

/** An application that runs start tasks off the main thread on its own executor. */
interface BaseComponent {
    fun executor(): ExecutorService
}
