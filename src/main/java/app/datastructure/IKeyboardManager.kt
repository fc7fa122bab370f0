package app.datastructure

/**
 * Fragments reach the host activity through this interface to change keyboard state.
 */
interface IKeyboardManager {
    /**
     * Enables or disables the keyboard.
     * @param enabled true the keyboard is enabled / false the keyboard is disabled.
     */
    fun setKeyboardEnabled(enabled: Boolean)

    /**
     * Open the keyboard.
     */
    fun openKeyboard()

    /**
     * Close the keyboard.
     */
    fun closeKeyboard()
}
