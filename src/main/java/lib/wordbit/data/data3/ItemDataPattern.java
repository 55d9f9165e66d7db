package lib.wordbit.data.data3;

/** Data of PATTERN items; their "similar" infoboxes list similar patterns. */
public class ItemDataPattern extends ItemData3 {
}
