package model

/**
 * One entry of the language list: the locale code that is saved and the name that is shown.
 */
data class LanguageItem(val languageCode: String, val languageName: String)
