package garbefen.kiswahilidictionary.englishtoswahilidictionary.entities

/**
 * One dictionary row: an English word and its Swahili meaning.
 */
data class DatabaseEntity(val word: String, val meaning: String)
