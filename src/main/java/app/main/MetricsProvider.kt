/*
 * Returns a flat map of string figures for a sample type, which may be null.
 */
package app.main

interface MetricsProvider {
    fun collect(type: SampleType?): Map<String, String>
}
