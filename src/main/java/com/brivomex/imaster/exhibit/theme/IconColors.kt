/*
 * Three nullable icon colors, readable anywhere but settable only inside the class.
 */
package com.brivomex.imaster.exhibit.theme

class IconColors {


    var primary: Int? = null
        private set

    var secondary: Int? = null
        private set

    var accent: Int? = null
        private set
}
