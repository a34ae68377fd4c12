/*
 * Lists the states the map UI can be in, including tracking, its paused variants and pre-planning.
 */
package se.talrolor.garraro.ui.map

enum class UiState {
    DEFAULT,
    TRACKING,
    PAUSED_TRACKING,
    AUTO_PAUSED_TRACKING,
    PRE_PLANNING,
}
