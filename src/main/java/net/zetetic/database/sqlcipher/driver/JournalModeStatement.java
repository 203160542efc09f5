package net.zetetic.database.sqlcipher.driver;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * A {@link SQLiteStatement} implementation which intercepts the step result to enable or disable
 * WAL on the database, depending on whether the first column of the result reads "wal".
 *
 * It delegates all other {@link SQLiteStatement} method calls to the underlying
 * {@link SQLiteStatement}.
 */
class JournalModeStatement implements SQLiteStatement {

    private final SQLiteStatement delegate;
    private final SQLiteDatabase database;

    /**
     * Constructs a new {@link JournalModeStatement} instance.
     *
     * @param database the {@link SQLiteDatabase} to enable or disable WAL on
     * @param delegate the {@link SQLiteStatement} instance to delegate calls to
     */
    public JournalModeStatement(SQLiteDatabase database, SQLiteStatement delegate) {
        this.database = database;
        this.delegate = delegate;
    }

    @Override
    public void bindBlob(int i, byte[] bytes) {
        delegate.bindBlob(i, bytes);
    }

    public void bindBoolean(int index, boolean value) {
        // The value is stored as an integer: true becomes 1 and false becomes 0.
        bindLong(index, value ? 1 : 0);
    }

    @Override
    public void bindDouble(int i, double v) {
        delegate.bindDouble(i, v);
    }

    public void bindFloat(int i, float v) {
        bindDouble(i, v);
    }

    public void bindInt(int index, int value) {
        bindLong(index, (long) value);
    }

    @Override
    public void bindLong(int i, long l) {
        delegate.bindLong(i, l);
    }

    @Override
    public void bindNull(int i) {
        delegate.bindNull(i);
    }

    @Override
    public void bindText(int index, String value) {
        delegate.bindText(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void close() throws Exception {
        delegate.close();
    }

    @Override
    public byte[] getBlob(int i) {
        return delegate.getBlob(i);
    }

    @Override
    public int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public String getColumnName(int index) {
        return delegate.getColumnName(index);
    }

    /**
     * Names are returned in column order, and the list is empty when the statement has no columns.
     */
    public List getColumnNames() {
        int columnCount = getColumnCount();
        List<String> columnNames = new ArrayList<>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            columnNames.add(getColumnName(i));
        }
        return columnNames;
    }

    @Override
    public int getColumnType(int index) {
        return delegate.getColumnType(index);
    }

    @Override
    public double getDouble(int index) {
        return delegate.getDouble(index);
    }

    public float getFloat(int index) {
        // Narrowing to float can lose precision for doubles outside float's range or precision.
        return (float) getDouble(index);
    }

    public int getInt(int i) {
        // The cast keeps only the low 32 bits, e.g. 4294967297L (2^32 + 1) reads back as 1.
        return (int) getLong(i);
    }

    @Override
    public long getLong(int i) {
        return delegate.getLong(i);
    }

    @Override
    public String getText(int i) {
        return delegate.getText(i);
    }

    @Override
    public boolean isNull(int index) {
        return delegate.isNull(index);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public boolean step() {
        // Every step that yields a row re-reads column 0 and resets the database's WAL setting
        // from it, so repeating the statement re-applies the mode each time.
        boolean result = delegate.step();
        if(!result) {
            return result;
        }
        // Matching is case-insensitive, so "WAL" also enables it; any other value, including null,
        // disables WAL.
        if("wal".equalsIgnoreCase(delegate.getText(0))) {
            database.enableWriteAheadLogging();
        } else {
            database.disableWriteAheadLogging();
        }
        return result;
    }
}
