/*
 * Sample kinds for collect; in RuntimeInfoProvider, JAVA adds process figures.
 */
package app.main

enum class SampleType {
    JAVA, LAUNCH, NATIVE
}
