/*
 * Mutable holder of display flags and three texts, with every flag starting false.
 */
package unnamed

class MeetingUiState {
    var visible = false
    var enabled = false
    var selected = false
    var checked = false
    var pressed = false
    var highlighted = false
    var expanded = false

    var titleText = ""
    var subtitleText = ""
    var hintText = ""
}
