// Small replacement of outside code: a flow of untyped values.
package ie

interface c_2 : f_2<Any?>
