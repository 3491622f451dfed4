{
  "link_live": "http://data.example/xwc18/live.php",
  "link_highlight": "http://data.example/xwc18/highlight.php",
  "link_news": "http://data.example/xwc18/news.php",
  "link_troll": "http://data.example/xwc18/troll.php",
  "check_ads": "0"
}
