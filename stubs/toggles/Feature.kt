// Stand-in: the com.zenvoto SDK's feature type under the name features.FeatureFlags uses (the same enum as flags.Feature).
package toggles

typealias Feature = flags.Feature
