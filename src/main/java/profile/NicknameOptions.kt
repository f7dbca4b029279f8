package profile

/** Nicknames that a new profile draws its default from. */
val nicknameOptions = listOf("Sunny", "Lucky", "Happy", "Star", "Sky", "River", "Maple", "Coco")
