package app.skin.database;

/** SylaRexDatabaseHolder's companion object; it declares no members. */
public final class SylaRexDatabaseHolderCompanion {
}
