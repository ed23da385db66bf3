/*
 * An empty holder, passed as is to VersionReporter.reportAllVersions.
 */
package app.main

class ModuleConfigs {
    class ModuleConfig
}
