package app.protocol

/**
 * data对象
 *
 */
class DataEntity
