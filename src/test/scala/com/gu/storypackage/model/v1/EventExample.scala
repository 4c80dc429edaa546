package com.gu.storypackage.model.v1

/**
 * The example: builds an Event from its arguments (event type number, package id, package name,
 * last-modified time, then any article ids), encodes it and decodes it back eagerly and lazily.
 */
object EventExample {
  def main(args: Array[String]) {
    if (args.length < 4) {
      System.err.println("usage: EventExample TYPE_NUMBER PACKAGE_ID PACKAGE_NAME LAST_MODIFIED [ARTICLE_ID ...]")
      sys.exit(2)
    }
    val event = Event(
      EventType.getOrUnknown(args(0).toInt),
      args(1),
      args(2),
      args(3),
      args.drop(4).toSeq.map(Article(_))
    )
    val buffer = new org.apache.thrift.transport.TMemoryBuffer(64)
    event.write(new org.apache.thrift.protocol.TBinaryProtocol(buffer))
    val bytes = java.util.Arrays.copyOfRange(buffer.getArray, 0, buffer.length)
    println("encoded: " + bytes.length + " bytes")

    val eager = Event.decode(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TMemoryInputTransport(bytes)))
    println("TBinaryProtocol:     " + eager + ", equal: " + (eager == event))
    val lazily = Event.decode(new com.twitter.scrooge.TLazyBinaryProtocol(com.twitter.scrooge.TArrayByteTransport(bytes)))
    println("TLazyBinaryProtocol: " + lazily + ", equal: " + (lazily == event))
  }
}
