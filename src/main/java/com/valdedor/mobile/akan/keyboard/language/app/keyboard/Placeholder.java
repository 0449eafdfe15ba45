/*
 * Declares an empty package-private class with no members.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

class Placeholder {
}
