// Stand-in for the Zenvoto SDK's request store type.
package com.zenvoto.core.database.repository

interface Repository<T, S>
