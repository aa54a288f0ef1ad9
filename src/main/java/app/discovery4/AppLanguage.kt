package app.discovery4

/** A language the app offers: its name as shown in the picker and its locale tag ("" follows the system). */
enum class AppLanguage(val displayName: String, val code: String) {
    Default("Default", ""),
    ChineseTW("繁體中文", "zh-TW"),
    Japanese("日本語", "ja"),
    Korean("한국어", "ko"),
    German("Deutsch", "de"),
    Portuguese("Português", "pt"),
    Spanish("Español", "es"),
    French("Français", "fr")
}
