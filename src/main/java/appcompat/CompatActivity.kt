package appcompat

/** The activities' base: androidx AppCompatActivity. */
typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
