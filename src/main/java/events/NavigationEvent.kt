// Missing project class, written from its callers: what SharedEvents sends on its channel (Navigate to a destination, or Initialize).
package events

interface NavigationEvent
