package com.gu.storypackage.model.v1

object EventType {
  case object Update extends EventType {
    val value = 1
    val name = "Update"
    val originalName = "Update"
  }

  case object Delete extends EventType {
    val value = 2
    val name = "Delete"
    val originalName = "Delete"
  }

  /**
   * Any number that is not a known event type. It keeps the number, so an event decoded with it
   * writes the same number back.
   */
  case class EnumUnknownEventType(value: Int) extends EventType with com.twitter.scrooge.EnumItemUnknown {
    val name = "EnumUnknownEventType" + value
    def originalName: String = name
  }

  /**
   * Find the enum by its integer value, as defined in the Thrift IDL. An unknown value becomes an
   * EnumUnknownEventType instead of failing.
   */
  def getOrUnknown(value: Int): EventType =
    value match {
      case 1 => Update
      case 2 => Delete
      case _ => EnumUnknownEventType(value)
    }
}

sealed trait EventType extends com.twitter.scrooge.ThriftEnum with Serializable
