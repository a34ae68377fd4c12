package se.talrolor.garraro.ui.friends

/**
 * Keys for passing chat details between screens; the values must match wherever they are read
 * back.
 */
const val FRIENDS_MODEL_ID = "chat"
const val FRIEND_USER_ID = "friend"
const val FRIEND_NAME = "friend name"
const val LAST_MESSAGE = "lastMessage"
const val UPDATED = "updated"
