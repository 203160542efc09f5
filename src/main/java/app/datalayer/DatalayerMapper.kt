package app.datalayer

/**
 * One entry of DatalayerTracker's mapper set: an EventMapper or a PageMapper.
 */
interface DatalayerMapper
